package com.pelrotor.ajdhakg.diaudisws

import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.Context
import com.androidx.utils.PlateMmkvUtils

// The home-screen widget (layout rdil_epmqwxm_yjqejxe); HomeActivity fills in its memory and storage figures.
class HomeWidgetProvider : AppWidgetProvider() {
    override fun onUpdate(context: Context, appWidgetManager: AppWidgetManager, appWidgetIds: IntArray) {
        // HomeActivity refreshes the widget, and the pin offer stops, once a widget has been placed.
        PlateMmkvUtils.set("isCreateWg", true)
    }
}
