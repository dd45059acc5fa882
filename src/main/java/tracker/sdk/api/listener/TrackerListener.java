package tracker.sdk.api.listener;

/** Tracker contract; named by sdk.applog.api.TrackerApi only. */
public interface TrackerListener {
}
