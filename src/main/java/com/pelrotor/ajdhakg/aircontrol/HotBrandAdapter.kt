/*
 * Binds each brand-name string to a grid cell, reusing the same home_item_brand layout as
 * BrandAdapter.
 */
package com.pelrotor.ajdhakg.aircontrol

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.lq.handset.jijia.R

// Cell of the brand grid.
class HotBrandAdapter : BaseQuickAdapter<String, BaseViewHolder>(R.layout.home_item_brand) {
    override fun convert(holder: BaseViewHolder, item: String) {
        holder.setText(R.id.home_brand_name, item)
    }
}
