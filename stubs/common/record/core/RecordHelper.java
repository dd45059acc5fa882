// Stand-in for the ad SDK's RecordHelper (common.record.core): it would start the SDK's record service; the stand-in starts none.
package common.record.core;

import android.content.Context;

public class RecordHelper {
    public static void startRecordService(Context context) {
    }
}
