// Stand-in for the Pangle (CSJ) SDK's feed ad com.bytedance.sdk.openadsdk.TTFeedAd and its custom-video reporter.
package com.bytedance.sdk.openadsdk;

import com.bytedance.sdk.openadsdk.mediation.manager.MediationBaseManager;

import java.util.Map;

public interface TTFeedAd {
    MediationBaseManager getMediationManager();

    Map<String, Object> getMediaExtraInfo();

    interface CustomizeVideo {
        String getVideoUrl();

        void reportVideoAutoStart();

        void reportVideoBreak(long percent);

        void reportVideoContinue(long percent);

        void reportVideoError(long percent, int errorCode, int currentPosition);

        void reportVideoFinish();

        void reportVideoPause(long percent);

        void reportVideoStart();

        void reportVideoStartError(int errorCode, int currentPosition);
    }
}
