package sdk.applog.api;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * The old id passed to the change callback is never null, but getUserId may return null.
 */
public interface UserIdCallback {
    /**
     * 用户id改变回调
     *
     * @param oldUserId 旧的用户id
     */
    void onUserIdChanged(@NonNull String oldUserId);

    /**
     * @return 用户的 ID
     */
    @Nullable
    String getUserId();
}
