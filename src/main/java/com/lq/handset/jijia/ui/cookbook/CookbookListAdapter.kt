/*
 * Binds each saved cookbook to a row and registers two child views, so taps on them reach the
 * adapter's child-click listener.
 */
package com.lq.handset.jijia.ui.cookbook

import android.app.Activity
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.lq.handset.jijia.R
import common.data.core.cookbook.CookbookItem

// Saved cookbooks: title, date and rows, with edit and delete buttons.
class CookbookListAdapter(val activity: Activity) : BaseQuickAdapter<CookbookItem, BaseViewHolder>(R.layout.tabs_item_cookbook) {

    init {
        // Taps on these two ids go to the screen's child-click listener, which tells them apart by
        // view id.
        addChildClickViewIds(R.id.gduqvy_dqgasa, R.id.xjhxv_uuowi)
    }

    override fun convert(holder: BaseViewHolder, item: CookbookItem) {
        holder.setText(R.id.tabs_cookbook_title, item.title)
        holder.setText(R.id.tabs_cookbook_date, item.date)
        // One line per row, as name, full-width colon, value: rows salt/5g and egg/2 give
        // "salt：5g" and "egg：2". An empty list gives empty text.
        holder.setText(R.id.tabs_cookbook_goods, item.goods.joinToString("\n") { it.name + "：" + it.value })
    }
}
