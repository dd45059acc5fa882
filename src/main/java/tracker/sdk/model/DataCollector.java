package tracker.sdk.model;

/** Tracker data type; named by sdk.applog.api.TrackerApi only. */
public class DataCollector {
}
