package sdk.applog.api;

/** Tracker contract; named by TrackerApi only. */
public interface IdentityStore {
}
