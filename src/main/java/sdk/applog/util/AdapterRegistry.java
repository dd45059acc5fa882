package sdk.applog.util;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import sdk.applog.api.Adapter;

/**
 * Adapters by class name: the first lookup loads and creates the named class when it is an
 * Adapter; later lookups return the same instance. Null when there is no such adapter.
 */
public final class AdapterRegistry {
    private static final Map<String, Adapter> ADAPTERS = new ConcurrentHashMap<>();

    public static Adapter find(String name) {
        Adapter adapter = ADAPTERS.get(name);
        if (adapter != null) return adapter;
        try {
            Class<?> type = Class.forName(name);
            if (!Adapter.class.isAssignableFrom(type)) return null;
            adapter = (Adapter) type.getDeclaredConstructor().newInstance();
        } catch (Exception | LinkageError e) {
            return null;
        }
        Adapter known = ADAPTERS.putIfAbsent(name, adapter);
        return known != null ? known : adapter;
    }
}
