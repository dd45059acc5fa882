// Stand-in for the TopOn (AnyThink) SDK's custom video reporter com.anythink.core.api.ATCustomVideo.
package com.anythink.core.api;

public interface ATCustomVideo {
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
