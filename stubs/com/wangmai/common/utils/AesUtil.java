// Stand-in for the Wangmai ad SDK's AesUtil (com.wangmai.common.utils): AES (ECB, PKCS5 padding) with the app
// token's bytes as key, as the cloud config protocol uses it; null when the key or data is unusable.
package com.wangmai.common.utils;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class AesUtil {
    private static byte[] run(int mode, byte[] data, String key) {
        try {
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(mode, new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "AES"));
            return cipher.doFinal(data);
        } catch (Exception e) {
            DebugLog.release_e("AesUtil", String.valueOf(e));
            return null;
        }
    }

    public static byte[] encryptByt(byte[] data, String key) {
        return run(Cipher.ENCRYPT_MODE, data, key);
    }

    public static byte[] decryptToByte(byte[] data, String key) {
        return run(Cipher.DECRYPT_MODE, data, key);
    }

    /** The text's bytes, for logging in encoded form. */
    public static byte[] encodeData(String text) {
        return text == null ? new byte[0] : text.getBytes(StandardCharsets.UTF_8);
    }

    public static String base64Encode(byte[] data) {
        return Base64.encodeToString(data, Base64.NO_WRAP);
    }
}
