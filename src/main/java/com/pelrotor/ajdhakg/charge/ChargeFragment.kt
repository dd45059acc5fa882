/*
 * Shows a charging screen with a battery percentage label, an estimate of the time to full or
 * remaining, and a calendar grid for the current month. initData gets a ChargeViewModel and
 * observes its two LiveData streams, with this fragment as the lifecycle owner. Each state update
 * goes to showEstimate. Each info update refreshes the percentage and also rebuilds the calendar,
 * which records the reading in ChargeStore.
 */
package com.pelrotor.ajdhakg.charge

import android.widget.FrameLayout
import android.widget.TextView
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.app.progress.base.BaseFragment
import com.lq.handset.jijia.R
import core.battery.monitor.state.ChargeInfo
import core.battery.monitor.state.ChargeState
import core.battery.monitor.state.ChargeStore
import java.util.ArrayList
import java.util.Calendar
import java.util.Date
import app.util.common.WindowHelper

class ChargeFragment : BaseFragment() {
    private var isConnected = false
    private var percent = -1

    private fun showPercent(info: ChargeInfo) {
        requireView().findViewById<TextView>(R.id.ofzocg_excjl).text = info.percent.toString() + "%"
    }

    /**
     * Splits fractional hours into whole hours and minutes, truncating both, so 6.6666665 gives 6
     * hours and 39 minutes rather than 40; the abs calls keep both numbers non-negative if the
     * input is negative.
     */
    private fun getTime(f: Float): String {
        val absHours = Math.abs(f.toInt())
        val absMinutes = Math.abs((60 * (f - f.toInt())).toInt())
        return "${absHours}小时${absMinutes}分钟"
    }

    private fun initCalendar(info: ChargeInfo) {
        val percent = info.percent
        // Runs on every info emission, not once, and happens before getDays is read further down.
        ChargeStore.save(System.currentTimeMillis(), percent)
        // Seven columns give one column per weekday; a new adapter replaces the previous one on
        // every call.
        requireView().findViewById<RecyclerView>(R.id.rnvvve_fmhc).layoutManager = GridLayoutManager(requireContext(), 7)
        val adapter: BaseQuickAdapter<Int, BaseViewHolder> = CalendarAdapter()
        requireView().findViewById<RecyclerView>(R.id.rnvvve_fmhc).adapter = adapter

        val calendar = Calendar.getInstance()
        calendar.time = Date()
        // Calendar.MONTH is zero-based, hence the +1 when shown.
        val month = calendar.get(Calendar.MONTH)
        requireView().findViewById<TextView>(R.id.wyyn_mesu).text = "${month+1}" + "月健康充电" + ChargeStore.getDays().size + "天"
        // This is the month's last day, and the next line moves to the 1st.
        val lastDay = calendar.getActualMaximum(Calendar.DAY_OF_MONTH)
        calendar.set(Calendar.DAY_OF_MONTH, calendar.getActualMinimum(Calendar.DAY_OF_MONTH))
        // DAY_OF_WEEK for the 1st counts from Calendar.SUNDAY = 1, so the grid's first column is
        // Sunday; a month starting on Wednesday (4) gives start = 3.
        val dayStart = calendar.get(Calendar.DAY_OF_WEEK)
        val arrayList = ArrayList<Int>()
        val start = dayStart-1
        // -1 fills the grid cells before the first day of the month
        for(i in 0..start) {
            // Skipping i = 0 makes the inclusive 0..start loop add exactly start placeholders.
            if (i > 0)
            arrayList.add(-1)
        }
        for(i in 1..lastDay) {
            arrayList.add(i)
        }
        adapter.setList(arrayList)
    }

    // Estimates assume 10 minutes per percent of battery
    private fun showEstimate(state: ChargeState) {
        isConnected = state.isConnected
        percent = state.percent

        if (isConnected) {
            if (percent == 100) {
                requireView().findViewById<TextView>(R.id.abjepv_ttvmigx).text = "已充满"
            } else {
                // At 40 percent while connected, (100 - 40) × 10 / 60 = 10.0 hours, shown as 10
                // hours 0 minutes.
                val duration = (100 - percent) * 10.0f / 60
                requireView().findViewById<TextView>(R.id.abjepv_ttvmigx).text = "预计需要" + getTime(duration) + "充满"
            }
        } else {
            if (percent == 100) {
                requireView().findViewById<TextView>(R.id.abjepv_ttvmigx).text = "已充满"
            } else {
                // At 40 percent on battery, 40 × 10 / 60 ≈ 6.67 hours, which getTime truncates to
                // 6 hours 39 minutes.
                val duration = percent * 10.0f / 60
                requireView().findViewById<TextView>(R.id.abjepv_ttvmigx).text = "预计可用" + getTime(duration)
            }
        }
    }

    override fun setLayoutResId() = R.layout.swdvlmu_abnrg_ebojfqb

    override fun initData() {
        ViewModelProviders.of(this).get(ChargeViewModel::class.java).apply {
            stateLiveData().observe(this@ChargeFragment) { state: ChargeState ->
                showEstimate(state)
            }
            infoLiveData().observe(this@ChargeFragment) { info: ChargeInfo ->
                showPercent(info)
            }
            // This is a second observer on the same stream, so each info value reaches both
            // showPercent and initCalendar.
            infoLiveData().observe(this@ChargeFragment) { info: ChargeInfo ->
                initCalendar(info)
            }
        }

        val activity = requireActivity()
        val layout = requireView().findViewById<FrameLayout>(R.id.elxgi)
        WindowHelper.adjustLayout(activity, layout)
    }

    override fun initView() {

    }
}
