/*
 * Turns a commit of tracking URLs into one background GET per URL, run one at a time on a single
 * thread. A status of 200 to 399 is reported as success and triggers MonitorBootstrap's
 * retryCached. Any other status, including a request that threw, caches the task with the manager
 * and reports failure. commit needs the manager initialized first.
 */
package monitor.core.request.commit;

import android.text.TextUtils;

import com.tanx.exposer.achieve.DalvoFenCommitResult;
import com.tanx.exposer.achieve.DalvoFenType;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import app.dalvofen.CommitExtras;
import app.dalvofen.DalvoFenManager;
import bootstrap.MonitorBootstrap;
import cache.CacheTask;
import dispatch.SendResultDispatcher;

/**
 * Sends monitor packets (tracking URLs) with a GET each, in the background. A failed packet goes to
 * the manager's cache; a sent one is reported to the listener.
 */
public final class MonitorCommitter {
    /**
     * Java creates INSTANCE when Holder is first used, not when MonitorCommitter loads.
     */
    public static class Holder {
        public static final MonitorCommitter INSTANCE = new MonitorCommitter();
    }

    /**
     * With a single thread, packets go out in the order they were queued.
     */
    private final ExecutorService executor = Executors.newSingleThreadExecutor();
    // Interaction packets already committed, each sent once only
    private final Set<String> interacted = Collections.newSetFromMap(new ConcurrentHashMap<>());

    public DalvoFenCommitResult commit(DalvoFenType type, List<String> packetList, CommitExtras extras) {
        if (!DalvoFenManager.getInstance().initialized) {
            return DalvoFenCommitResult.NOT_INITIALIZED;
        }
        if (type == null || packetList == null || packetList.isEmpty()) {
            return DalvoFenCommitResult.PARAMS_ERROR;
        }
        for (String url : packetList) {
            if (TextUtils.isEmpty(url)) {
                continue;
            }
            // add returns false for a URL already committed, so a repeat is skipped; the URL is
            // marked before sending, so one whose send fails is not queued again here.
            if (type == DalvoFenType.INTERACT_DEDUPLICATION && !interacted.add(url)) {
                continue;
            }
            send(new CacheTask(type, url, extras));
        }
        // SUCCESS means the URLs were queued, not sent, and it is also returned when every URL was
        // empty or deduplicated.
        return DalvoFenCommitResult.SUCCESS;
    }

    public void send(final CacheTask task) {
        executor.execute(() -> {
            int code = -1;
            String message;
            try {
                HttpURLConnection conn = (HttpURLConnection) new URL(task.url).openConnection();
                conn.setConnectTimeout(10000);
                conn.setReadTimeout(10000);
                code = conn.getResponseCode();
                message = conn.getResponseMessage();
                conn.disconnect();
            } catch (IOException | RuntimeException e) {
                message = String.valueOf(e.getMessage());
            }
            // For example, 302 counts as sent, while 404 or the -1 left by an exception counts as
            // failed.
            if (code >= 200 && code < 400) {
                SendResultDispatcher.getInstance().dispatchSuccess(task.type, task.url, task.extras);
                MonitorBootstrap.Holder.INSTANCE.retryCached();
            } else {
                DalvoFenManager.getInstance().addCacheTask(task);
                SendResultDispatcher.getInstance().dispatchFail(task.type, task.url, code, message, task.extras);
            }
        });
    }
}
