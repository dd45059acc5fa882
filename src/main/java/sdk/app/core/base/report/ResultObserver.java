package sdk.app.core.base.report;

import io.reactivex.Observer;

/**
 * Observer whose error arrives as a message. An error is followed by onComplete, so the
 * listeners' onFinish in onComplete runs whatever the outcome.
 */
public abstract class ResultObserver<T> implements Observer<T> {

    public abstract void onError(String error);

    @Override
    public void onError(Throwable e) {
        onError(e.getMessage() != null ? e.getMessage() : e.toString());
        onComplete();
    }
}
