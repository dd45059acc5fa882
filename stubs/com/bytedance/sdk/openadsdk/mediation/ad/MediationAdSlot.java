// Stand-in for the Pangle GroMore ad slot com.bytedance.sdk.openadsdk.mediation.ad.MediationAdSlot: its builder's extras.
package com.bytedance.sdk.openadsdk.mediation.ad;

import java.util.HashMap;
import java.util.Map;

public class MediationAdSlot {
    public static class Builder {
        public final Map<String, Object> extras = new HashMap<>();

        public Builder setExtraObject(String key, Object value) {
            extras.put(key, value);
            return this;
        }
    }
}
