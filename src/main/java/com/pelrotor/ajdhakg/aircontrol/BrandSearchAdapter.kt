package com.pelrotor.ajdhakg.aircontrol

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.lq.handset.jijia.R

// Row of the brand search results.
class BrandSearchAdapter : BaseQuickAdapter<String, BaseViewHolder>(R.layout.home_item_brand) {

    // The matches of the latest search become the adapter's data.
    fun setResultList(list: MutableList<String>) {
        setNewInstance(list)
    }

    override fun convert(holder: BaseViewHolder, item: String) {
        holder.setText(R.id.home_brand_name, item)
    }
}
