package tracker.sdk.api.callback;

/** Tracker contract; named by sdk.applog.api.TrackerApi only. */
public interface TrackerCallback {
}
