/*
 * Binds each saved device to a row, using item.kind as the icon resource and its name and brand as
 * texts. It shares DeviceItem with the grid adapters but has its own row layout.
 */
package com.pelrotor.ajdhakg.aircontrol

import app.data.common.device.DeviceItem
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.lq.handset.jijia.R

// Row of a saved device: icon, name and brand.
class DeviceListAdapter : BaseQuickAdapter<DeviceItem, BaseViewHolder>(R.layout.home_item_device) {
    override fun convert(holder: BaseViewHolder, item: DeviceItem) {
        holder.setImageResource(R.id.home_device_icon, item.kind)
        holder.setText(R.id.home_device_name, item.name)
        holder.setText(R.id.home_device_brand, item.brand)
    }
}
