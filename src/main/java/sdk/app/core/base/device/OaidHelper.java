package sdk.app.core.base.device;

import com.androidx.basis.fore.linser.OaidListener;
import com.androidx.utils.PlateMmkvUtils;

/**
 * Looks up the device's OAID. No OAID provider SDK is linked in, so the answer is the one kept
 * under "oaid" (empty when the device never had one); the listener always gets an answer.
 */
public class OaidHelper {
    public static void startWithOaid(OaidListener listener) {
        listener.onResult(PlateMmkvUtils.getString("oaid"));
    }
}
