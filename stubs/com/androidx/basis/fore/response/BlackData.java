// Stand-in for the vendor ad SDK's BlackData (com.androidx.basis): the device blacklist answer {black}.
package com.androidx.basis.fore.response;

public class BlackData {
    private int black;

    public int getBlack() {
        return black;
    }
}
