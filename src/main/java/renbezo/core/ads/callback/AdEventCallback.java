/*
 * Receives an ad's click, failed load, close and show, each with its platform and placement id.
 */
package renbezo.core.ads.callback;

/**
 * Told of a WindMill ad's events.
 */
public interface AdEventCallback {
    void onAdClicked(String platform, String placementId);

    void onAdLoadFailed(String platform, String placementId, String msg);

    void onAdClosed(String platform, String placementId);

    /**
     * The splash listener passes the eCPM divided by 100 and a null extra.
     */
    void onAdShown(String platform, String placementId, String networkPlacementId, String networkName,
                   String ecpm, String networkId, Object extra);
}
