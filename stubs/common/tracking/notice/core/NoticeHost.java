// Stand-in for the ad-conversion tracking SDK's NoticeHost (common.tracking): its privacy notice; the stand-in shows none.
package common.tracking.notice.core;

import android.content.Context;

import common.tracking.api.Tracking;

public class NoticeHost {
    private static final NoticeHost INSTANCE = new NoticeHost();

    public static NoticeHost instance() {
        return INSTANCE;
    }

    public void showNotice(Context context, Tracking.Options options) {
    }
}
