/*
 * Converts screen widths and dp values between pixels and density-independent pixels.
 */
package sdk.base.common.util;

import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;

public class DisplayUtils {
	public static int getScreenWidthDp(Context context) {
		DisplayMetrics dm = context.getResources().getDisplayMetrics();
		float density = dm.density;//获得屏幕密度
		// Adding 0.5 before the int cast rounds to the nearest value: 1080 px at density 2.75 is
		// 392.7, plus 0.5 gives 393 dp.
		return (int)(dm.widthPixels / density + 0.5f);
	}

	public static int getScreenWidthPx(Context context) {
		DisplayMetrics dm = context.getResources().getDisplayMetrics();
		return dm.widthPixels;
	}

	//dp转px
	public static int dpToPx( float dp ){
		// Uses the system display metrics instead of a Context, so no Context is needed.
		return (int)(dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
	}
}
