package adcontrol;

import android.content.Context;

/**
 * The owner of an ad: the context it shows in.
 */
public class AdController {
    public final Context context;

    public AdController(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }

    public interface ErrorCallback {
        void onError(String message);
    }

    public interface DownloadDialogListener {
        void onDownloadConfirmDialogDismiss();

        void onDownloadConfirmDialogShow();
    }
}
