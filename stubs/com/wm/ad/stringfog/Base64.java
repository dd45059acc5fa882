// Stand-in for the Wangmai string-fog Base64 (com.wm.ad.stringfog): the Base64 encoding, with Android's flags.
package com.wm.ad.stringfog;

public class Base64 {
    public static byte[] decode(String str, int flags) {
        return android.util.Base64.decode(str, flags);
    }
}
