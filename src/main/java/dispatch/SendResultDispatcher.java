/*
 * Holds one listener for send results; setting a new one replaces the old, and results arrive on
 * whichever thread dispatches them.
 */
package dispatch;

import com.tanx.exposer.achieve.DalvoFenType;

import app.dalvofen.CommitExtras;

/**
 * Passes the monitor's send results to the listener given at init.
 */
public final class SendResultDispatcher {
    public interface Listener {
        void onSendSuccess(DalvoFenType type, String url, CommitExtras extras);

        void onSendFail(DalvoFenType type, String url, int code, String message, CommitExtras extras);
    }

    private static final SendResultDispatcher INSTANCE = new SendResultDispatcher();

    public static SendResultDispatcher getInstance() {
        return INSTANCE;
    }

    /**
     * volatile so that a listener set on one thread is seen by the worker thread that dispatches.
     */
    private volatile Listener listener;

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public void dispatchSuccess(DalvoFenType type, String url, CommitExtras extras) {
        // Reading the field once means the null check and the call use the same listener even if
        // setListener runs meanwhile; with no listener set, the result is dropped.
        Listener l = listener;
        if (l != null) {
            l.onSendSuccess(type, url, extras);
        }
    }

    public void dispatchFail(DalvoFenType type, String url, int code, String message, CommitExtras extras) {
        Listener l = listener;
        if (l != null) {
            l.onSendFail(type, url, code, message, extras);
        }
    }
}
