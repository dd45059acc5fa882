package app.util.common

import android.app.Activity
import android.view.View
import com.gyf.immersionbar.ImmersionBar

// The screens' status-bar handling in one place.
object WindowHelper {

    // Pads the title bar by the status bar's height, so it sits below the bar.
    fun adjustLayout(activity: Activity, titleBar: View) {
        ImmersionBar.setTitleBar(activity, titleBar)
    }

    fun setStatusBarTransparent(activity: Activity, darkFont: Boolean) {
        ImmersionBar.with(activity).transparentStatusBar().statusBarDarkFont(darkFont).init()
    }
}
