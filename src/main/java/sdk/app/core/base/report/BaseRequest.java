package sdk.app.core.base.report;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Base of the static reporters: runs a request on the io scheduler and hands its outcome to the
 * observer on the main thread.
 */
public class BaseRequest {

    public static <T> void send(Observable<T> observable, ResultObserver<T> observer) {
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }
}
