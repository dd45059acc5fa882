/*
 * Shows each stored bin record's content text in its own row; no child clicks are registered.
 */
package com.lq.handset.jijia.ui.dustbin

import android.app.Activity
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.lq.handset.jijia.R
import core.db.util.dustbin.DustbinRecord

// The worries thrown into the bin, one paper ball each.
class DustbinAdapter(val activity: Activity) : BaseQuickAdapter<DustbinRecord, BaseViewHolder>(R.layout.tabs_item_dustbin) {

    override fun convert(holder: BaseViewHolder, item: DustbinRecord) {
        holder.setText(R.id.tabs_dustbin_content, item.content)
    }
}
