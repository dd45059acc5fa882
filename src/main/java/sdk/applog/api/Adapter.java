package sdk.applog.api;

/**
 * A class the tracker looks up by name through AdapterLookup.
 */
public interface Adapter {
}
