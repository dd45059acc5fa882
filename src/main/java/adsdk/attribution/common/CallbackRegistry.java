/*
 * Static holders for the listeners; register replaces the click-id listener, so only the latest
 * one is told, and null clears it.
 */
package adsdk.attribution.common;

/**
 * The attribution SDK's current listeners.
 */
public class CallbackRegistry {
    public static ClickIdListener clickIdListener;
    public static InitListener initListener;

    public static ClickIdListener getClickIdListener() {
        return clickIdListener;
    }

    public static void register(ClickIdListener listener) {
        clickIdListener = listener;
    }

    public static InitListener getInitListener() {
        return initListener;
    }
}
