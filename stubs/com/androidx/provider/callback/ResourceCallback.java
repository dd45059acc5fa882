// Stand-in for the vendor ad SDK's ResourceCallback (com.androidx.provider): ad events, each optional.
package com.androidx.provider.callback;

public abstract class ResourceCallback {
    public void onShow() {
    }

    public void onClose() {
    }

    public void onError() {
    }

    public void onRewardFinish(int code, String msg) {
    }
}
