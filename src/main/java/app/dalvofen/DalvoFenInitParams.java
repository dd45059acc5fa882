package app.dalvofen;

import dispatch.SendResultDispatcher;

/**
 * What DalvoFenManager.init needs: the listener told of each packet's send result.
 */
public final class DalvoFenInitParams {
    private final SendResultDispatcher.Listener listener;

    public DalvoFenInitParams(SendResultDispatcher.Listener listener) {
        this.listener = listener;
    }

    public SendResultDispatcher.Listener getListener() {
        return listener;
    }
}
