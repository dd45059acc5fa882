package sdk.applog.api;

/** Tracker data type; named by TrackerApi only. */
public class SessionInfo {
}
