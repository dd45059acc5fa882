/*
 * Wraps one reward-video ad, forwarding its lifecycle to a listener and reporting an event for it.
 * The constructor registers the object as the static instance and sends controller errors to the
 * Callback. show(Context) picks a launch path from the display type. The notify methods and close
 * each report an event through EventReport and then call the InteractionListener if one is set.
 * release clears every listener, so any notify call made after it only reports events.
 */
package ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;

import com.ipd.dsp.ad.DspRewardVideoAd;
import com.ipd.dsp.internal.model.AdInfo;

import java.util.HashMap;
import java.util.Map;

import adcontrol.AdController;
import ad.AdError;
import report.EventReport;
import launcher.RewardVideoLauncher;
import util.ErrorReporter;

public class RewardVideoAdImpl extends BaseAdImpl {

    /**
     * Each constructor call overwrites this, so it refers to the most recently created ad until
     * release clears it.
     */
    public static RewardVideoAdImpl instance;

    public static RewardVideoAdImpl getInstance() {
        return instance;
    }

    /**
     * shown makes notifyShow act once per object, since nothing resets it; muted starts true and
     * is used only by display type 0.
     */
    public boolean shown, muted = true;
    public Callback callback;
    public DspRewardVideoAd.InteractionListener interactionListener;
    public AdController.DownloadDialogListener downloadDialogListener;

    public RewardVideoAdImpl(AdInfo adParams) {
        super(adParams);
        instance = this;
        // Any Throwable thrown by the callback goes to ErrorReporter and does not reach the
        // controller that raised the error.
        setErrorCallback(new AdController.ErrorCallback() {
            @Override
            public void onError(String message) {
                if (callback != null) {
                    try {
                        callback.onResult(message);
                    } catch (Throwable e) {
                        ErrorReporter.report(e);
                    }
                }
            }
        });
    }

    @Override
    public void onDownloadConfirmDialogDismiss() {
        super.onDownloadConfirmDialogDismiss();
        if (downloadDialogListener != null) {
            downloadDialogListener.onDownloadConfirmDialogDismiss();
        }
    }

    @Override
    public void onDownloadConfirmDialogShow() {
        super.onDownloadConfirmDialogShow();
        if (downloadDialogListener != null) {
            downloadDialogListener.onDownloadConfirmDialogShow();
        }
    }

    public void notifyShow() {
        if (shown) {
            return;
        }
        shown = true;

        EventReport.reportEvent(params, adTag, "onRewardVideoAdShow");
        if (interactionListener != null) {
            interactionListener.onRewardVideoShow();
        }
    }

    public void notifyError(int code, String message) {
        EventReport.reportEventMessage(params, EventReport.EVENT_ERROR);
        if (interactionListener != null) {
            interactionListener.onRewardVideoError(code, message);
        }
    }

    @Override
    public void show(@NonNull Context context) {
        // Returns without notifying anyone when no ad is registered, for example after the latest
        // ad was released.
        if (instance == null) {
            return;
        }

        // Type 0 opens the launcher with the parent controller's context, or null when there is no
        // parent; type 1 hands the ad params to load.
        switch (params.settings.displayType) {
            case 0:
                AdController parentAd = this.parentAd;
                RewardVideoLauncher.show(context, parentAd != null ? parentAd.getContext() : null, muted);
                break;
            case 1:
                RewardVideoLauncher.load(context, params);
                break;
            // Unknown display types are reported only to the listener. No event is sent to
            // EventReport here.
            default:
                AdError error = AdError.configError();
                if (interactionListener != null) {
                    interactionListener.onRewardVideoError(error.code, error.message);
                }
                break;
        }
    }

    @Override
    public void show() {
        // Goes through the same click gate as handleClick, so a second call within a second of the
        // first skips super.show.
        if (handleClick(new HashMap<String, Object>())) {
            super.show();
        }
    }

    /**
     * The listener is notified before release clears it; calling release first would drop this
     * callback.
     */
    public void close() {
        EventReport.reportEventMessage(params, EventReport.EVENT_CLOSE);
        if (interactionListener != null) {
            interactionListener.onRewardVideoClose();
        }
        release();
    }

    public void notifyReward() {
        EventReport.reportEventCallback(params, EventReport.EVENT_FINISH, "onRewardVideoAdReward");
        if (interactionListener != null) {
            interactionListener.onRewardVideoVerify();
        }
    }

    public void notifyComplete() {
        EventReport.reportEventCallback(params, EventReport.EVENT_COMPLETED, "onRewardVideoAdVideoComplete");
        if (interactionListener != null) {
            interactionListener.onRewardVideoComplete();
        }
    }

    public void setMuted(boolean muted) {
        this.muted = muted;
    }

    /**
     * Example: clicks at 0 ms and 500 ms both pass a true descClick. The first is reported and
     * returns true. The second returns false with no report until the reset at 1000 ms.
     */
    public boolean handleClick(Map<String, Object> reportParams, boolean descClick) {
        if (clickable) {
            clickable = false;
            reportClick(reportParams, descClick);

            if (interactionListener != null) {
                interactionListener.onRewardVideoClick();
            }

            // Further clicks are ignored for one second.
            new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                @Override
                public void run() {
                    clickable = true;
                }
            }, 1000);
            return true;
        }
        return false;
    }

    /**
     * Reports the click with descClick set to false.
     */
    public boolean handleClick(Map<String, Object> reportParams) {
        return handleClick(reportParams, false);
    }

    /**
     * The delayed reset writes this on the main thread; volatile makes that write visible to
     * callers on other threads.
     */
    public volatile boolean clickable = true;

    public void setInteractionListener(DspRewardVideoAd.InteractionListener interactionListener) {
        this.interactionListener = interactionListener;
    }

    /**
     * Listeners are cleared before releaseResources runs.
     */
    public final void release() {
        interactionListener = null;
        callback = null;
        downloadDialogListener = null;
        releaseResources();
        // After this, the listener and callback are null, so later notify calls only report
        // events. The static instance is cleared only while it is this ad, so a newer ad still shows.
        if (instance == this) {
            instance = null;
        }
    }

    /**
     * Receives the message of each error raised through the controller's error callback while it
     * is set.
     */
    public interface Callback {
        void onResult(String message);
    }
}
