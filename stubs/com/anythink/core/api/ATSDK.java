// Stand-in for the TopOn (AnyThink) SDK's entry com.anythink.core.api.ATSDK: its network debug-log switch (off).
package com.anythink.core.api;

public class ATSDK {
    public static boolean networkLogDebug;

    public static boolean isNetworkLogDebug() {
        return networkLogDebug;
    }
}
