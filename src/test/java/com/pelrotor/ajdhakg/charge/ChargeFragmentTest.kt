/*
 * Checks the charge tab of HomeActivity against faked battery broadcasts and stored charge
 * records. battery posts a sticky ACTION_BATTERY_CHANGED with a level out of 100 and a plug type,
 * and power posts a bare connect or disconnect broadcast; both then run the main looper so the
 * fragment has handled them before any text is read. The calendar test seeds ChargeStore before
 * the activity starts, and the grid's layout follows java.util.Calendar's week numbering.
 */
package com.pelrotor.ajdhakg.charge

import android.content.Intent
import android.os.BatteryManager
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.lq.handset.jijia.R
import com.pelrotor.progress.HomeActivity
import core.battery.monitor.state.ChargeStore
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.util.Calendar

@RunWith(RobolectricTestRunner::class)
class ChargeFragmentTest {
    private val app = RuntimeEnvironment.getApplication()

    /**
     * Sticky, so a receiver registered later still gets the last state as it registers; plug type
     * 0 means running on battery.
     */
    private fun battery(level: Int, plugged: Int) {
        app.sendStickyBroadcast(Intent(Intent.ACTION_BATTERY_CHANGED)
            .putExtra(BatteryManager.EXTRA_LEVEL, level).putExtra(BatteryManager.EXTRA_SCALE, 100)
            .putExtra(BatteryManager.EXTRA_PLUGGED, plugged))
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun power(action: String) {
        app.sendBroadcast(Intent(action))
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun text(activity: HomeActivity, id: Int) = activity.chargingHistoryFragment!!.requireView().findViewById<TextView>(id).text.toString()

    @Test
    fun percentAndEstimateFollowTheBattery() {
        battery(55, BatteryManager.BATTERY_PLUGGED_AC)
        val controller = Robolectric.buildActivity(HomeActivity::class.java).setup()
        val activity = controller.get()
        activity.findViewById<View>(R.id.plvvpm).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // The expected figures fit ten minutes per percent: at 55%, 45% left to fill gives 450
        // minutes, 7 h 30 min.
        assertEquals("55%", text(activity, R.id.ofzocg_excjl))
        assertEquals("预计需要7小时30分钟充满", text(activity, R.id.abjepv_ttvmigx))

        power(Intent.ACTION_POWER_DISCONNECTED)
        battery(60, 0)
        assertEquals("60%", text(activity, R.id.ofzocg_excjl))
        // On battery at 60%, the same rate gives 600 minutes, 10 h 0 min.
        assertEquals("预计可用10小时0分钟", text(activity, R.id.abjepv_ttvmigx))
        battery(70, 0)
        power(Intent.ACTION_POWER_CONNECTED)
        // The estimate turns to charging on the connect broadcast even though the last sticky
        // state reported no plug; 30% left gives 5 h 0 min.
        assertEquals("预计需要5小时0分钟充满", text(activity, R.id.abjepv_ttvmigx))
        battery(100, BatteryManager.BATTERY_PLUGGED_USB)
        // At 100% the text reads fully charged instead of a time.
        assertEquals("已充满", text(activity, R.id.abjepv_ttvmigx))

        controller.destroy()
        // After destroy no receiver for battery changes is left registered.
        assertEquals(0, shadowOf(app).registeredReceivers.count { it.intentFilter.hasAction(Intent.ACTION_BATTERY_CHANGED) })
    }

    @Test
    fun calendarCountsTheDaysOfThisMonthWithARecord() {
        val now = Calendar.getInstance()
        val day1 = (now.clone() as Calendar).apply { set(Calendar.DAY_OF_MONTH, 1) }
        val lastMonth = (day1.clone() as Calendar).apply { add(Calendar.MONTH, -1) }
        // One record on the 1st of this month and one a month earlier; only the first falls in
        // this month.
        ChargeStore.save(day1.timeInMillis, 80)
        ChargeStore.save(lastMonth.timeInMillis, 80)
        battery(70, 0)
        val activity = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        activity.findViewById<View>(R.id.plvvpm).performClick()
        shadowOf(Looper.getMainLooper()).idle()

        // The count also takes in today, so it reads 2, or 1 when today is the 1st and both are
        // the same day.
        val days = if (now.get(Calendar.DAY_OF_MONTH) == 1) 1 else 2
        assertEquals("${now.get(Calendar.MONTH) + 1}月健康充电${days}天", text(activity, R.id.wyyn_mesu))
        // Calendar numbers Sunday as 1, so the grid starts with one blank cell per weekday before
        // the 1st: a month starting on Wednesday (4) has 3.
        val blanks = day1.get(Calendar.DAY_OF_WEEK) - 1
        val grid = activity.chargingHistoryFragment!!.requireView().findViewById<RecyclerView>(R.id.rnvvve_fmhc)
        assertEquals(blanks + now.getActualMaximum(Calendar.DAY_OF_MONTH), grid.adapter!!.itemCount)
        // Exact width with a bounded height lays out enough rows for every day cell to have a view
        // holder.
        grid.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST))
        grid.layout(0, 0, 1080, grid.measuredHeight)
        // Today's cell comes after the blanks: with 3 blanks, the 10th is at position 12.
        val today = grid.findViewHolderForAdapterPosition(blanks + now.get(Calendar.DAY_OF_MONTH) - 1)!!.itemView
        assertEquals(true, today.isSelected)
        // A blank cell is never selected; this is only checked when the month has one.
        if (blanks > 0) assertEquals(false, grid.findViewHolderForAdapterPosition(0)!!.itemView.isSelected)
    }
}
