package cache;

import java.util.ArrayList;
import java.util.List;

/**
 * The queue of failed packets waiting to be sent again.
 */
public final class AdCacheManager {
    private final List<CacheTask> tasks = new ArrayList<>();

    public synchronized void addTask(CacheTask task) {
        if (task != null) {
            tasks.add(task);
        }
    }

    // Hands over every queued task and empties the queue
    public synchronized List<CacheTask> takeAll() {
        List<CacheTask> all = new ArrayList<>(tasks);
        tasks.clear();
        return all;
    }
}
