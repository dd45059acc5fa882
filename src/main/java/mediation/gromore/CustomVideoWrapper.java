/*
 * Adapts a Pangle feed ad's CustomizeVideo to AnyThink's ATCustomVideo so AnyThink code can read
 * the video URL and report playback events. Every method forwards its arguments unchanged to the
 * wrapped video. When the wrapped object is null, a method does nothing, and getVideoUrl returns
 * null.
 */
package mediation.gromore;

import com.anythink.core.api.ATCustomVideo;
import com.bytedance.sdk.openadsdk.TTFeedAd;

/**
 * 自定义视频适配代理
 */
public class CustomVideoWrapper implements ATCustomVideo {
    /**
     * Public and mutable, so it may be replaced or nulled after construction; each method rechecks
     * it on every call.
     */
    public TTFeedAd.CustomizeVideo video;

    public CustomVideoWrapper(TTFeedAd.CustomizeVideo video) {
        this.video = video;
    }

    @Override
    public String getVideoUrl() {
        if (video != null) {
            return video.getVideoUrl();
        }
        return null;
    }

    @Override
    public void reportVideoAutoStart() {
        if (video != null) {
            video.reportVideoAutoStart();
        }
    }

    @Override
    public void reportVideoBreak(long percent) {
        if (video != null) {
            video.reportVideoBreak(percent);
        }
    }

    @Override
    public void reportVideoContinue(long percent) {
        if (video != null) {
            video.reportVideoContinue(percent);
        }
    }

    @Override
    public void reportVideoError(long percent, int errorCode, int currentPosition) {
        if (video != null) {
            video.reportVideoError(percent, errorCode, currentPosition);
        }
    }

    @Override
    public void reportVideoFinish() {
        if (video != null) {
            video.reportVideoFinish();
        }
    }

    @Override
    public void reportVideoPause(long percent) {
        if (video != null) {
            video.reportVideoPause(percent);
        }
    }

    @Override
    public void reportVideoStart() {
        if (video != null) {
            video.reportVideoStart();
        }
    }

    @Override
    public void reportVideoStartError(int errorCode, int currentPosition) {
        if (video != null) {
            video.reportVideoStartError(errorCode, currentPosition);
        }
    }
}
