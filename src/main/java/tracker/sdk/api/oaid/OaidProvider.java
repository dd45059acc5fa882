package tracker.sdk.api.oaid;

/** Tracker contract; named by sdk.applog.api.TrackerApi only. */
public interface OaidProvider {
}
