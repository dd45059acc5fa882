package bootstrap;

import android.content.Context;

import java.util.List;

import app.dalvofen.DalvoFenManager;
import cache.AdCacheManager;
import cache.CacheTask;
import monitor.core.request.commit.MonitorCommitter;

/**
 * Starts the monitor for an initialised manager and sends again the packets its cache holds.
 */
public final class MonitorBootstrap {
    public static class Holder {
        public static final MonitorBootstrap INSTANCE = new MonitorBootstrap();
    }

    private volatile DalvoFenManager manager;

    public void start(Context context, DalvoFenManager manager) {
        this.manager = manager;
        retryCached();
    }

    // Called at start and after each successful send, when the network is known to work
    public void retryCached() {
        DalvoFenManager m = manager;
        AdCacheManager cache = m == null ? null : m.getCacheManager();
        if (cache == null) {
            return;
        }
        List<CacheTask> tasks = cache.takeAll();
        for (CacheTask task : tasks) {
            MonitorCommitter.Holder.INSTANCE.send(task);
        }
    }
}
