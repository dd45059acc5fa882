package common.util.core

import android.content.Context
import android.content.pm.PackageManager

object ChannelUtils {

    // The channel the build was packed for, from the manifest's UMENG_CHANNEL meta-data; "" when
    // it has none.
    fun getChannel(context: Context): String = try {
        context.packageManager.getApplicationInfo(context.packageName, PackageManager.GET_META_DATA)
            .metaData?.get("UMENG_CHANNEL")?.toString() ?: ""
    } catch (e: PackageManager.NameNotFoundException) {
        ""
    }
}
