package cache;

import com.tanx.exposer.achieve.DalvoFenType;

import app.dalvofen.CommitExtras;

/**
 * A packet whose send failed, kept to be sent again.
 */
public final class CacheTask {
    public final DalvoFenType type;
    public final String url;
    public final CommitExtras extras;

    public CacheTask(DalvoFenType type, String url, CommitExtras extras) {
        this.type = type;
        this.url = url;
        this.extras = extras;
    }
}
