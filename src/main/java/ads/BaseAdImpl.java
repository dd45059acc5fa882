package ads;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.ipd.dsp.internal.model.AdInfo;

import java.util.Map;

import ad.AdError;
import adcontrol.AdController;
import report.EventReport;

/**
 * What every DSP ad does: report its exposure and clicks, and open its landing page.
 */
public class BaseAdImpl {
    public final AdInfo params;
    /** The event reported when the ad is shown. */
    public String adTag = "EVENT_SHOW";
    public AdController parentAd;
    public AdController.ErrorCallback errorCallback;

    public BaseAdImpl(AdInfo params) {
        this.params = params;
    }

    public void setErrorCallback(AdController.ErrorCallback errorCallback) {
        this.errorCallback = errorCallback;
    }

    public void onError(String message) {
        if (errorCallback != null) errorCallback.onError(message);
    }

    /** Hooks the download-confirm dialog calls; subclasses pass them on. */
    public void onDownloadConfirmDialogDismiss() {
    }

    public void onDownloadConfirmDialogShow() {
    }

    public void show(Context context) {
        EventReport.reportExpose(params, params.price, adTag);
    }

    /**
     * Opens the ad's landing page in the owner's context.
     */
    public void show() {
        Context context = parentAd != null ? parentAd.getContext() : null;
        if (context == null) {
            onError(AdError.emptyContext().message);
        } else if (!TextUtils.isEmpty(params.landingUrl)) {
            try {
                context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(params.landingUrl))
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
            } catch (Throwable e) {
                onError(String.valueOf(e.getMessage()));
            }
        }
    }

    public void reportClick(Map<String, Object> clickParams, boolean descClick) {
        clickParams.put("desc_click", descClick ? 1 : 0);
        EventReport.reportClick(params, EventReport.EVENT_CLICK, clickParams, params.price, null);
    }

    public void releaseResources() {
        parentAd = null;
        errorCallback = null;
    }
}
