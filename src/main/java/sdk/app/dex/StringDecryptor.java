/*
 * Decodes both Base64 arguments to bytes and passes them to one shared WMStringFogImpl, returning
 * its text.
 */
package sdk.app.dex;

import com.wangmai.appsdkdex.crypt.WMStringFogImpl;
import com.wm.ad.stringfog.Base64;

public final class StringDecryptor {

  public static final WMStringFogImpl DECRYPTOR = new WMStringFogImpl();

  public static String decrypt(String data, String key) {
    return DECRYPTOR.decrypt(Base64.decode(data, 0), Base64.decode(key, 0));
  }
}
