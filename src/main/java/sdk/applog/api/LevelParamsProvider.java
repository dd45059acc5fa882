/*
 * Maps a Level to a string parameter map, and may return null.
 */
package sdk.applog.api;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bytedance.applog.Level;

import java.util.HashMap;

public interface LevelParamsProvider {
    @Nullable
    HashMap<String, String> getLevelParams(@NonNull Level level);
}
