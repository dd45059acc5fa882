package tracker.sdk.api.event;

/** Tracker contract; named by sdk.applog.api.TrackerApi only. */
public interface SendCallback {
}
