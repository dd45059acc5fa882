// Stand-in for the vendor ad SDK's NetListener (com.androidx.basis): request outcome callbacks, each optional.
package com.androidx.basis.fore.linser;

public abstract class NetListener {
    public void onSuccess() {
    }

    public void onFail() {
    }

    public void onFinish() {
    }
}
