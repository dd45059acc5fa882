package app.dalvofen;

import dispatch.KeyEventDispatcher;

/**
 * What DalvoFenManager.init needs: the listener told of each packet's send result.
 */
public final class DalvoFenInitParams {
    private final KeyEventDispatcher.Listener listener;

    public DalvoFenInitParams(KeyEventDispatcher.Listener listener) {
        this.listener = listener;
    }

    public KeyEventDispatcher.Listener getListener() {
        return listener;
    }
}
