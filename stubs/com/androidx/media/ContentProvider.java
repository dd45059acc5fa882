// Stand-in for the vendor ad SDK's com.androidx.media.ContentProvider (not Android's): hooks the SDK lays on
// ad activities and the app context; the stand-in shows no ads, so it hooks nothing.
package com.androidx.media;

import android.app.Activity;
import android.content.Context;

public class ContentProvider {
    public static void getAct(Activity activity) {
    }

    public static void getContext(Context context) {
    }
}
