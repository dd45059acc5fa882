/*
 * Process-wide singleton that sets up monitoring and forwards exposure, click and
 * interaction-deduplication packets to the shared committer. init stores the application context,
 * params and a new cache manager, registers the params' listener with the send-result dispatcher,
 * then starts the bootstrap with this manager. The commit methods only add a type tag before
 * delegating.
 */
package app.dalvofen;

import android.content.Context;

import com.tanx.exposer.DalvoFenInitResult;
import com.tanx.exposer.achieve.DalvoFenCommitResult;
import com.tanx.exposer.achieve.DalvoFenType;

import java.util.List;

import bootstrap.MonitorBootstrap;
import cache.AdCacheManager;
import cache.CacheTask;
import dispatch.SendResultDispatcher;
import monitor.core.request.commit.MonitorCommitter;
import stats.EventReporter;

public final class DalvoFenManager {
    // Holds the shared instance
    public static class Holder {
        /**
         * Created eagerly through the byte constructor, which just chains to the no-argument one.
         */
        public static volatile DalvoFenManager INSTANCE = new DalvoFenManager((byte) 0);
    }
    public static DalvoFenManager getInstance() {
        return Holder.INSTANCE;
    }
    public volatile boolean initialized;
    public Context appContext;
    public DalvoFenInitParams params;
    public AdCacheManager cacheManager;

    public DalvoFenManager(byte b) {
        this();
    }

    public DalvoFenManager() { }

    public DalvoFenInitResult init(final Context context, final DalvoFenInitParams params) {
        try {
            // Null params return PARAMS_ERROR before any field changes, so an earlier successful
            // setup stays intact.
            if (params == null) {
                EventReporter.report("dalvoFenInitError", "params is null");
                return DalvoFenInitResult.PARAMS_ERROR;
            }
            // 赋值
            this.appContext = context.getApplicationContext();
            this.params = params;
            this.cacheManager = new AdCacheManager();
            SendResultDispatcher.getInstance().setListener(params.getListener());
            // Fields are assigned first because this manager is handed to the bootstrap, which can
            // then read context, params and cache manager through it.
            MonitorBootstrap.Holder.INSTANCE.start(context, this);
        } catch (Exception e) {
            // A null context fails at getApplicationContext and lands here with INTERNAL_ERROR; a
            // bootstrap failure also lands here but leaves the fields already assigned.
            e.printStackTrace();
            EventReporter.report("dalvoFenInitError", e.getMessage());
            return DalvoFenInitResult.INTERNAL_ERROR;
        }
        // Set only after the whole try block succeeds, so any failure leaves the flag false.
        this.initialized = true;
        return DalvoFenInitResult.SUCCESS;
    }

    public Context getContext() {
        return appContext;
    }

    public DalvoFenInitParams getParams() {
        return params;
    }

    public AdCacheManager getCacheManager() {
        return cacheManager;
    }

    // Hands the task to the cache manager once it exists
    public void addCacheTask(CacheTask task) {
        // Reading the field once keeps the null check and the call on the same reference; tasks
        // added before init are dropped.
        AdCacheManager cacheManager = this.cacheManager;
        if (cacheManager != null) {
            cacheManager.addTask(task);
        }
    }

    public DalvoFenCommitResult commitExpose(List<String> packetList, CommitExtras extras) {
        // Does not check the initialized flag before committing.
        return MonitorCommitter.Holder.INSTANCE.commit(DalvoFenType.EXPOSE, packetList, extras);
    }

    public DalvoFenCommitResult commitClick(List<String> packetList, CommitExtras extras) {
        return MonitorCommitter.Holder.INSTANCE.commit(DalvoFenType.CLICK, packetList, extras);
    }

    public DalvoFenCommitResult commitInteractDeduplication(List<String> packetList, CommitExtras extras) {
        return MonitorCommitter.Holder.INSTANCE.commit(DalvoFenType.INTERACT_DEDUPLICATION, packetList, extras);
    }
}
