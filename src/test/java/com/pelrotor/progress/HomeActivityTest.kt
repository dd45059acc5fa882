/*
 * Checks HomeActivity's tab switching, double-back exit, widget figures, restart after recreation,
 * ad-driven tip dialog and wall-message handling. WidgetUpdates replaces
 * AppWidgetManager.updateAppWidget in the widget test and keeps the last RemoteViews in a
 * companion field, which the test inflates to read the figures. Switches go into
 * BasisTask.SETTINGS, and reset clears them and the EventBus sticky events after each test so
 * neither reaches the next HomeActivity.
 */
package com.pelrotor.progress

import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Intent
import android.os.Environment
import android.os.Looper
import android.view.View
import android.widget.FrameLayout
import android.widget.ProgressBar
import android.widget.RemoteViews
import android.widget.TextView
import com.androidx.basis.BasisTask
import com.androidx.utils.PlateMmkvUtils
import com.androidx.wall.PlateWallMsg
import com.lorlalor.adjakg.TipDialog
import com.lq.handset.jijia.R
import com.lq.handset.jijia.ui.splash.SplashActivityZs
import com.pelrotor.ajdhakg.diaudisws.HomeWidgetProvider
import org.greenrobot.eventbus.EventBus
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowAppWidgetManager
import org.robolectric.shadows.ShadowStatFs
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

// Records what HomeActivity pushes to its widget provider (Robolectric keeps no such update).
@Implements(AppWidgetManager::class)
class WidgetUpdates : ShadowAppWidgetManager() {
    /**
     * Keeps only the latest update, so the test reads what the activity pushed last.
     */
    @Implementation
    protected fun updateAppWidget(provider: ComponentName, views: RemoteViews) {
        last = views
    }

    companion object {
        /**
         * Kept in the companion so the test can read it without a handle on the shadow instance.
         */
        var last: RemoteViews? = null
    }
}

@RunWith(RobolectricTestRunner::class)
class HomeActivityTest {
    @After
    fun reset() {
        BasisTask.SETTINGS.clear()
        // The default EventBus is shared by the whole process; a leftover sticky message would
        // reach the next HomeActivity as soon as it registers.
        EventBus.getDefault().removeAllStickyEvents()
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun switchesOn(vararg keys: String) = keys.forEach { BasisTask.SETTINGS[it] = true }

    private fun color(a: HomeActivity, id: Int) = a.findViewById<TextView>(id).currentTextColor

    @Test
    fun tabsSwitchHighlightAndIgnoreRepeats() {
        val a = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        // ogitcyw marks a selected tab label; the device tab's label turns to dmqk once another
        // tab is chosen.
        val selected = a.getColor(R.color.ogitcyw)
        assertFalse(a.deviceHomeFragment!!.isHidden)
        assertEquals(selected, color(a, R.id.uuvkh))
        // Pairs each tab view with its label; the loop ends on the dustbin tab.
        val tabs = listOf(R.id.lcjhfc to R.id.djqsfxl, R.id.plvvpm to R.id.vxit_ecmb, R.id.xjlrg_xbku to R.id.jriwezl_zwlhmlz)
        for ((tab, label) in tabs) {
            a.findViewById<View>(tab).performClick(); idle()
            assertEquals(selected, color(a, label))
            assertEquals(a.getColor(R.color.dmqk), color(a, R.id.uuvkh))
        }
        assertTrue(a.deviceHomeFragment!!.isHidden && a.cookbookListFragment!!.isHidden && a.chargingHistoryFragment!!.isHidden)
        val count = a.supportFragmentManager.fragments.size
        // Tapping the tab already shown leaves it shown.
        a.findViewById<View>(R.id.xjlrg_xbku).performClick(); idle()
        assertFalse(a.dustbinFragment!!.isHidden)
        val first = a.deviceHomeFragment
        a.findViewById<View>(R.id.nskkf_xhxzb).performClick(); idle()
        // Back on the device tab the same fragment instance is shown and the fragment count is
        // unchanged, so tabs are hidden and shown rather than replaced.
        assertSame(first, a.deviceHomeFragment)
        assertFalse(first!!.isHidden)
        assertTrue(a.dustbinFragment!!.isHidden)
        assertEquals(count, a.supportFragmentManager.fragments.size)
    }

    @Test
    fun secondBackWithinTwoSecondsExits() {
        val a = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        // The first back only toasts a prompt to press again; a second one right after finishes
        // the activity.
        a.onBackPressed()
        assertEquals("请再按一次退出程序", ShadowToast.getTextOfLatestToast())
        assertFalse(a.isFinishing)
        a.onBackPressed(); idle()
        assertTrue(a.isFinishing)
    }

    @Test
    @Config(shadows = [WidgetUpdates::class])
    fun placedWidgetGetsMemoryAndStorageFigures() {
        val app = RuntimeEnvironment.getApplication()
        // Placing a HomeWidgetProvider widget stores isCreateWg.
        shadowOf(AppWidgetManager.getInstance(app)).createWidget(HomeWidgetProvider::class.java, R.layout.rdil_epmqwxm_yjqejxe)
        assertTrue(PlateMmkvUtils.getBoolean("isCreateWg"))
        // 100 GiB of data partition (sold as 128GB), 32 GiB of it free: 75% used.
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 26214400, 8388608, 8388608)
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 26214400, 8388608, 8388608)
        Robolectric.buildActivity(HomeActivity::class.java).setup()
        // Applying the RemoteViews to a throwaway parent inflates them so their text and progress
        // can be read.
        val view = WidgetUpdates.last!!.apply(app, FrameLayout(app))
        assertEquals("128GB", view.findViewById<TextView>(R.id.nbmag).text.toString())
        // 75 matches the used share of the rounded size: (128 − 32) / 128.
        assertEquals(75, view.findViewById<ProgressBar>(R.id.jnnpr).progress)
        // Memory figures come from the host, so only their format and range are checked.
        assertTrue(view.findViewById<TextView>(R.id.vyylzc).text.matches(Regex("\\d+GB")))
        assertTrue(view.findViewById<ProgressBar>(R.id.ppdp_yorw).progress in 0..100)
    }

    @Test
    fun recreationRestartsFromSplash() {
        val controller = Robolectric.buildActivity(HomeActivity::class.java).setup()
        // Recreating the activity starts the splash screen instead of rebuilding the home screen.
        controller.recreate()
        val started = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(SplashActivityZs::class.java.name, started.component!!.className)
        // The splash start carries FLAG_ACTIVITY_CLEAR_TASK, so the recreated stack is dropped.
        assertTrue(started.flags and Intent.FLAG_ACTIVITY_CLEAR_TASK != 0)
    }

    @Test
    fun interstitialLeadsToOneTipDialog() {
        switchesOn("isTotalWOnoff", "isInsideLOnoff", "exeTaskEventResultBoolen:5")
        PlateMmkvUtils.set("isFirst", true)
        val controller = Robolectric.buildActivity(HomeActivity::class.java).setup()
        idle()
        // With the switches on and isFirst set, the chain started on launch ends in a TipDialog.
        val tip = ShadowDialog.getLatestDialog() as TipDialog
        assertTrue(tip.isShowing)
        // Back from another screen while the chain runs: the one-time ad takes "isFirst".
        controller.pause().resume()
        assertFalse(PlateMmkvUtils.getBoolean("isFirst"))
        tip.dismiss(); idle()
        // Dismissing the tip raises no second dialog.
        assertSame(tip, ShadowDialog.getLatestDialog())
    }

    @Test
    fun wallMessageClearsWallAndEventsStopOnDestroy() {
        switchesOn("isInOpen", "wallOpen", "exeTaskEventResultBoolen:5")
        val controller = Robolectric.buildActivity(HomeActivity::class.java).setup()
        val a = controller.get()
        // With these switches on, the activity opens the wall on launch.
        assertTrue(a.wallOpened)
        // The check on the next line relies on the activity receiving the message during
        // postSticky.
        EventBus.getDefault().postSticky(PlateWallMsg(222))
        assertFalse(a.wallOpened)
        controller.pause().stop().destroy()
        // Destroying the activity unregisters it from the bus.
        assertFalse(EventBus.getDefault().isRegistered(a))
    }
}
