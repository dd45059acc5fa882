/*
 * Drives the cookbook tab of HomeActivity through real clicks. An editor dialog validates the
 * title and ingredient rows and saves into CookbookRepository, and the tab's list and empty view
 * then follow what was saved. Each tap first moves the RxJava computation clock and then idles the
 * main looper, so posted work lands before any assertion. Rows of the RecyclerViews are reached by
 * measuring and laying them out by hand.
 */
package com.app.progress.cookbook

import android.app.Dialog
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.lq.handset.jijia.R
import com.pelrotor.progress.HomeActivity
import common.data.core.cookbook.CookbookRepository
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
class CookbookListFragmentTest {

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
        activity.findViewById<View>(R.id.lcjhfc).performClick()
        idle()
        // The !! and requireView fail the test at once if the tab click did not create the
        // fragment's view.
        return activity.cookbookListFragment!!.requireView()
    }

    private fun tap(view: View) {
        // Three seconds is more than the 2 s throttle, so no tap is swallowed as a repeat of the
        // one before.
        clock.advanceTimeBy(3, TimeUnit.SECONDS)
        view.performClick()
        idle()
    }

    /**
     * Returns whichever dialog was shown last, and fails unless it is a showing
     * CookbookSelectDialog.
     */
    private fun editor(): Dialog = ShadowDialog.getLatestDialog().also { assertTrue(it is CookbookSelectDialog && it.isShowing) }

    private fun row(parent: View, list: Int, position: Int): View {
        val rv = parent.findViewById<RecyclerView>(list)
        // The list is measured at a fixed 1080 px width and at most 4000 px height and then laid
        // out, because view holders exist only after a layout pass; without it the lookup below
        // returns null.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST))
        rv.layout(0, 0, 1080, rv.measuredHeight)
        return rv.findViewHolderForAdapterPosition(position)!!.itemView
    }

    private fun fillRow(dialog: Dialog, position: Int, name: String, value: String) {
        val row = row(dialog.window!!.decorView, R.id.wlct, position)
        row.findViewById<EditText>(R.id.tabs_goods_name).setText(name)
        row.findViewById<EditText>(R.id.tabs_goods_value).setText(value)
    }

    /**
     * Saves a cookbook with one filled row; the closed editor shows that validation passed.
     */
    private fun newCookbook(tab: View, title: String) {
        tap(tab.findViewById(R.id.bptrmw_iqkp))
        val dialog = editor()
        dialog.findViewById<EditText>(R.id.lktii_cyzxudv).setText(title)
        fillRow(dialog, 0, "盐", "5g")
        tap(dialog.findViewById(R.id.neju_lgyr))
        assertFalse(dialog.isShowing)
    }

    @Test
    fun savesTwoCookbooksAfterValidating() {
        val tab = openTab()
        assertEquals(View.VISIBLE, tab.findViewById<View>(R.id.aceq_ywtg).visibility)
        assertTrue(tab.findViewById<TextView>(R.id.abjepv_ttvmigx).text.startsWith("时间："))

        tap(tab.findViewById(R.id.bptrmw_iqkp))
        val dialog = editor()
        // Saving with an empty title is refused with a toast, and the dialog stays open.
        tap(dialog.findViewById(R.id.neju_lgyr))
        assertEquals("请输入标题", ShadowToast.getTextOfLatestToast())
        dialog.findViewById<EditText>(R.id.lktii_cyzxudv).setText("红烧肉")
        // The counter shows typed length over the limit, so the three-character title gives 3/12.
        assertEquals("3/12", dialog.findViewById<TextView>(R.id.ggsbhe_pifesk).text.toString())
        tap(dialog.findViewById(R.id.neju_lgyr))
        // With a title but an empty first row, saving is still refused.
        assertEquals("请完整输入内容", ShadowToast.getTextOfLatestToast())
        fillRow(dialog, 0, "五花肉", "500g")
        tap(dialog.findViewById(R.id.neju_lgyr))
        assertFalse(dialog.isShowing)

        newCookbook(tab, "番茄炒蛋")
        // After two saves the empty view is gone, and both the list and the repository hold two
        // entries, numbered 1 and 2.
        assertEquals(View.GONE, tab.findViewById<View>(R.id.aceq_ywtg).visibility)
        assertEquals(2, tab.findViewById<RecyclerView>(R.id.wlct).adapter!!.itemCount)
        assertEquals(listOf(1, 2), CookbookRepository.getAll().map { it.id })
        assertEquals("五花肉", CookbookRepository.getAll()[0].goods[0].name)
    }

    @Test
    fun editorRowsChangeOnlyInTheEditorUntilSaved() {
        val tab = openTab()
        tap(tab.findViewById(R.id.bptrmw_iqkp))
        val dialog = editor()
        val list = dialog.findViewById<RecyclerView>(R.id.wlct)
        // Inside the editor the same id adds a row, taking the list from one row to two.
        tap(dialog.findViewById(R.id.bptrmw_iqkp))
        assertEquals(2, list.adapter!!.itemCount)
        val tick = row(dialog.window!!.decorView, R.id.wlct, 1).findViewById<View>(R.id.jlgwd_mnxtji)
        tap(tick)
        assertTrue(row(dialog.window!!.decorView, R.id.wlct, 1).findViewById<View>(R.id.jlgwd_mnxtji).isSelected)
        // Removing row 0 drops the count back to one; these changes live only in the dialog's
        // adapter.
        tap(row(dialog.window!!.decorView, R.id.wlct, 0).findViewById(R.id.gduqvy_dqgasa))
        assertEquals(1, list.adapter!!.itemCount)
        // Closing through R.id.dzeczl discards the edits, so nothing reaches the repository.
        tap(dialog.findViewById(R.id.dzeczl))
        assertFalse(dialog.isShowing)
        assertTrue(CookbookRepository.getAll().isEmpty())
    }

    @Test
    fun editingKeepsIdsUniqueAndDeleteAsksFirst() {
        val tab = openTab()
        newCookbook(tab, "甲")
        newCookbook(tab, "乙")
        // R.id.xjhxv_uuowi on the first list row reopens the editor, filled with that cookbook.
        tap(row(tab, R.id.wlct, 0).findViewById(R.id.xjhxv_uuowi))
        val dialog = editor()
        assertEquals("甲", dialog.findViewById<EditText>(R.id.lktii_cyzxudv).text.toString())
        dialog.findViewById<EditText>(R.id.lktii_cyzxudv).setText("甲2")
        tap(dialog.findViewById(R.id.neju_lgyr))
        newCookbook(tab, "丙")
        // The edited entry keeps id 1, and the next new entry gets 3 rather than reusing a number.
        assertEquals(listOf(1 to "甲2", 2 to "乙", 3 to "丙"), CookbookRepository.getAll().map { it.id to it.title })

        tap(row(tab, R.id.wlct, 1).findViewById(R.id.gduqvy_dqgasa))
        // Delete asks for confirmation first; cancelling it leaves all three entries.
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.tabs_remove_cancel))
        assertEquals(3, CookbookRepository.getAll().size)
        tap(row(tab, R.id.wlct, 1).findViewById(R.id.gduqvy_dqgasa))
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.tabs_remove_sure))
        // Confirming removes id 2 and leaves the other ids as they were, 1 and 3, and the list
        // shrinks to two rows.
        assertEquals(listOf(1, 3), CookbookRepository.getAll().map { it.id })
        assertEquals(2, tab.findViewById<RecyclerView>(R.id.wlct).adapter!!.itemCount)
    }
}
