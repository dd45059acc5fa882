// Stand-in for the vendor ad SDK's ClassifyListener (com.androidx.provider): outcome of a splash load.
package com.androidx.provider.callback;

public interface ClassifyListener {
    void success();

    void error(String msg);
}
