package app.widget.common.pin

import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Context
import android.os.Build

import com.pelrotor.ajdhakg.diaudisws.HomeWidgetProvider

object AppWidgetHelper {
    /**
     * Asks the launcher to pin the home widget. Once placed, the widget's first update stores
     * "isCreateWg" (HomeWidgetProvider), which ends the offer. Returns false where pinning is not
     * supported.
     */
    fun requestPinAppWidget(context: Context): Boolean {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            return false
        }
        val provider = ComponentName(context, HomeWidgetProvider::class.java)
        return AppWidgetManager.getInstance(context).requestPinAppWidget(provider, null, null)
    }
}
