// Stand-in for the Wangmai ad SDK's string-fog decryptor (com.wangmai.appsdkdex.crypt). It decodes nothing: the
// hidden strings stay hidden, and the data is passed on as it came.
package com.wangmai.appsdkdex.crypt;

import java.nio.charset.StandardCharsets;

public class WMStringFogImpl {
    public String decrypt(byte[] data, byte[] key) {
        return new String(data, StandardCharsets.UTF_8);
    }
}
