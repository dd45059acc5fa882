package com.pelrotor.ajdhakg.charge

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.lq.handset.jijia.R
import core.battery.monitor.state.ChargeStore

// Day cells of the month grid: -1 is a blank cell; a day with a battery reading is marked.
class CalendarAdapter : BaseQuickAdapter<Int, BaseViewHolder>(R.layout.tabs_item_calendar) {

    override fun convert(holder: BaseViewHolder, item: Int) {
        holder.setText(R.id.tabs_calendar_day, if (item == -1) "" else item.toString())
        holder.itemView.isSelected = item != -1 && ChargeStore.getDays().contains(item)
    }
}
