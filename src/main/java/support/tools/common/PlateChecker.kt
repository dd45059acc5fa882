package support.tools.common

import android.app.WallpaperManager
import android.content.Context

object PlateChecker {
    // Whether the wallpaper the wall opened is the one in use: the current live wallpaper is this app's.
    fun isAllowed(context: Context): Boolean {
        return WallpaperManager.getInstance(context).wallpaperInfo?.packageName == context.packageName
    }
}
