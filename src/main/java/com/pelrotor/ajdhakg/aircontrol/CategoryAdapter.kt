package com.pelrotor.ajdhakg.aircontrol

import app.data.common.device.DeviceItem
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.lq.handset.jijia.R

// Grid cell of a place or room; an enabled item is drawn selected.
class CategoryAdapter : BaseQuickAdapter<DeviceItem, BaseViewHolder>(R.layout.home_item_kind) {
    override fun convert(holder: BaseViewHolder, item: DeviceItem) {
        holder.setImageResource(R.id.home_kind_icon, item.kind)
        holder.setText(R.id.home_kind_name, item.name)
        holder.itemView.isSelected = item.enabled
    }
}
