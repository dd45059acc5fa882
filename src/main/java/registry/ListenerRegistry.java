/*
 * Stores listeners keyed by class and returns the first one whose class matches a query, scanning
 * in list order. addFirst puts a registration ahead of earlier ones, and add puts it last. The add
 * and find methods synchronize on the registry.
 */
package registry;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

import listener.AdListener;

public class ListenerRegistry {
    public final List<Entry<?>> entries = new ArrayList<>();

    public synchronized <T> void addFirst(@NonNull Class<T> type, @NonNull AdListener<T> listener) {
        entries.add(0, new Entry<>(type, listener));
    }

    public synchronized <T> void add(@NonNull Class<T> type, @NonNull AdListener<T> listener) {
        entries.add(new Entry<>(type, listener));
    }

    @SuppressWarnings("unchecked")
    @Nullable
    public synchronized <T> AdListener<T> find(@NonNull Class<T> type) {
        for (Entry<?> entry : entries) {
            if (entry.matches(type)) {
                // The cast is unchecked, because the matched entry may have been registered for a
                // supertype of T.
                return (AdListener<T>) entry.listener;
            }
        }
        return null;
    }

    public static final class Entry<T> {
        public final Class<T> type;
        public final AdListener<T> listener;

        public Entry(@NonNull Class<T> type, @NonNull AdListener<T> listener) {
            this.type = type;
            this.listener = listener;
        }

        /**
         * Matches when the query is the entry's type or a subtype of it: an entry for Number
         * matches a query for Integer, but not the reverse.
         */
        public boolean matches(@NonNull Class<?> value) {
            return type.isAssignableFrom(value);
        }
    }
}
