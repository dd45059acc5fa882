// Stand-in for the Pangle GroMore mediation manager of an ad: the eCPM of the ad shown.
package com.bytedance.sdk.openadsdk.mediation.manager;

public interface MediationBaseManager {
    MediationAdEcpmInfo getShowEcpm();
}
