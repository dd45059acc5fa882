/*
 * Drives the dustbin tab of HomeActivity. A write dialog takes a text; throwing it stores an entry
 * in DustbinStore and shows one more of nine ball views, and emptying the bin clears both. As in
 * the cookbook test, each tap moves the RxJava computation clock past the click throttle and then
 * idles the main looper.
 */
package com.app.progress.dialog

import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.lq.handset.jijia.R
import com.pelrotor.progress.HomeActivity
import common.data.helper.store.DustbinStore
import app.util.common.KeyValueStore
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import org.junit.After
import org.junit.Before
import rx.plugins.RxJavaHooks
import rx.schedulers.TestScheduler
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class DustbinFragmentTest {
    /**
     * The nine ball views of the tab; shownBalls counts how many are visible.
     */
    private val balls = intArrayOf(R.id.qdmefk, R.id.esxv, R.id.qpkvjyx, R.id.yycw_gqktfzj, R.id.sqbd_ogwx,
        R.id.adxll, R.id.kidfy_nsebotb, R.id.yjbaw, R.id.ipipu)

    // The views' 2 s click throttle runs on RxJava's computation clock, which the test moves on.
    private val clock = TestScheduler()

    @Before
    fun holdClock() = RxJavaHooks.setOnComputationScheduler { clock }

    @After
    fun releaseClock() = RxJavaHooks.reset()

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    // The tab's own view: other tabs' layouts reuse the same ids.
    private fun openTab(): View {
        val activity = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        activity.findViewById<View>(R.id.xjlrg_xbku).performClick()
        idle()
        return activity.dustbinFragment!!.requireView()
    }

    private fun tap(view: View) {
        clock.advanceTimeBy(3, TimeUnit.SECONDS)
        view.performClick()
        idle()
    }

    private fun shownBalls(tab: View) = balls.count { tab.findViewById<View>(it).visibility == View.VISIBLE }

    private fun writeDialog(tab: View): DustbinDialog {
        tap(tab.findViewById(R.id.bptrmw_iqkp))
        // Fails unless the latest dialog is a showing DustbinDialog, so the add tap must have
        // opened it.
        return (ShadowDialog.getLatestDialog() as DustbinDialog).also { assertTrue(it.isShowing) }
    }

    private fun throwWorry(tab: View, text: String) {
        val dialog = writeDialog(tab)
        dialog.findViewById<EditText>(R.id.wvgb).setText(text)
        tap(dialog.findViewById(R.id.ecelgf_lutso))
        // The dialog closes after confirming, even when the throw is refused because the cap is
        // reached.
        assertFalse(dialog.isShowing)
    }

    @Test
    fun throwsTwoWorriesThenEmptiesTheBin() {
        val tab = openTab()
        assertEquals(View.VISIBLE, tab.findViewById<View>(R.id.gdepx).visibility)
        val blank = writeDialog(tab)
        blank.findViewById<EditText>(R.id.wvgb).setText("   ")
        tap(blank.findViewById(R.id.ecelgf_lutso))
        // Whitespace-only text is refused, and the dialog stays open.
        assertTrue(blank.isShowing)
        blank.findViewById<EditText>(R.id.wvgb).setText("考试")
        // The TestScheduler does not drive this guard, so real time has to pass before the next
        // confirm.
        Thread.sleep(650) // the confirm button ignores a second tap within 600 ms of wall time
        tap(blank.findViewById(R.id.ecelgf_lutso))
        throwWorry(tab, "加班")

        assertEquals(View.VISIBLE, tab.findViewById<View>(R.id.wcjyc).visibility)
        assertEquals(2, shownBalls(tab))
        assertEquals(2, tab.findViewById<RecyclerView>(R.id.lrspnpv).adapter!!.itemCount)
        // Entries get ids 1 and 2 in throw order, and their text is kept as typed.
        assertEquals(listOf(1 to "考试", 2 to "加班"), DustbinStore.getList().map { it.id to it.content })

        tap(tab.findViewById(R.id.asuyo))
        // Confirming in the dialog that R.id.asuyo opened empties the bin, and a QuitConfirmDialog
        // is the latest dialog afterwards.
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.zasnt))
        assertTrue(ShadowDialog.getLatestDialog() is QuitConfirmDialog)
        assertEquals(0, shownBalls(tab))
        assertEquals(View.VISIBLE, tab.findViewById<View>(R.id.gdepx).visibility)
        assertTrue(DustbinStore.getList().isEmpty())
    }

    @Test
    fun cancelKeepsTheDraftAndTheCapRefusesMore() {
        val tab = openTab()
        val dialog = writeDialog(tab)
        dialog.findViewById<EditText>(R.id.wvgb).setText("草稿")
        // R.id.bkjl closes the dialog without throwing but keeps the typed draft for the next
        // open.
        tap(dialog.findViewById(R.id.bkjl))
        assertFalse(dialog.isShowing)
        val again = writeDialog(tab)
        assertEquals("草稿", again.findViewById<EditText>(R.id.wvgb).text.toString())
        // The counter gives length over limit: a two-character draft against 1000.
        assertEquals("2/1000", again.findViewById<TextView>(R.id.tvhb_cibwzeg).text.toString())
        tap(again.findViewById(R.id.bkjl))

        // Setting the stored count to the limit makes the next throw hit the cap without a
        // thousand real throws.
        KeyValueStore.putInt("dustbinCount", 1000)
        throwWorry(tab, "又一个")
        assertEquals("最多支持丢入1000个纸团", ShadowToast.getTextOfLatestToast())
        // The refused throw leaves the count at 1000.
        assertEquals(1000, KeyValueStore.getInt("dustbinCount", 0))
    }
}
