// Stand-in for the vendor ad SDK's BasisTask (com.androidx.basis, not AndroidX): remote switches answer from
// SETTINGS (empty = all off; only tests set it), hidden constants and decryption pass values on undecoded.
package com.androidx.basis;

import android.app.Application;
import android.content.Context;

import com.androidx.basis.fore.ent.BasisBuilder;
import com.androidx.basis.fore.ent.BasisEntry;

import java.util.HashMap;
import java.util.Map;

public class BasisTask {
    /** Remote switches by member name; exeTaskEventResultBoolen reads "exeTaskEventResultBoolen:" + id. */
    public static final Map<String, Object> SETTINGS = new HashMap<>();

    public static final String BASIS_ZERO = "BASIS_ZERO";
    public static final String BASIS_ONE = "BASIS_ONE";
    public static final String BASIS_TWO = "BASIS_TWO";
    public static final String BASIS_THREE = "BASIS_THREE";
    public static final String BASIS_FOUR = "BASIS_FOUR";

    private static BasisBuilder builder;
    private static boolean agree;

    private static boolean on(String key) {
        return Boolean.TRUE.equals(SETTINGS.get(key));
    }

    public static void initBasis(Application application, BasisBuilder basisBuilder) {
        builder = basisBuilder;
    }

    public static BasisBuilder obBasisBuilder() {
        return builder != null ? builder : BasisBuilder.instance();
    }

    public static void setAgree(boolean value) {
        agree = value;
    }

    /** Privacy-agreement click report; the stand-in reports nowhere. */
    public static void uploadClickPriAgree() {
    }

    public static String decryption(String value) {
        return value;
    }

    public static BasisEntry getBasisEntryByPID(String pid) {
        return new BasisEntry(pid);
    }

    public static boolean isTotalWOnoff() {
        return on("isTotalWOnoff");
    }

    public static boolean isInsideLOnoff() {
        return on("isInsideLOnoff");
    }

    public static <T> boolean exeTaskEventResultBoolen(T target, int id) {
        return on("exeTaskEventResultBoolen:" + id);
    }

    public static boolean isInOpen(Context context) {
        return on("isInOpen");
    }

    public static boolean wallOpen(Context context, boolean open) {
        return open && on("wallOpen");
    }

    public static int getLuckGGSSource() {
        Object source = SETTINGS.get("getLuckGGSSource");
        return source instanceof Integer ? (Integer) source : 0;
    }
}
