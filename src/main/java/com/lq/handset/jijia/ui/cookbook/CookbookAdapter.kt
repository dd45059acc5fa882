package com.lq.handset.jijia.ui.cookbook

import android.app.Activity
import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText
import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.lq.handset.jijia.R
import common.data.core.cookbook.GoodsItem

// Rows of the cookbook editor: a name and a value typed in place, a tick and a delete button.
class CookbookAdapter(val activity: Activity) : BaseQuickAdapter<GoodsItem, BaseViewHolder>(R.layout.tabs_item_goods) {

    init {
        addChildClickViewIds(R.id.gduqvy_dqgasa, R.id.jlgwd_mnxtji)
    }

    override fun convert(holder: BaseViewHolder, item: GoodsItem) {
        holder.getView<ImageView>(R.id.jlgwd_mnxtji).isSelected = item.selected
        bind(holder.getView(R.id.tabs_goods_name), item.name) { item.name = it }
        bind(holder.getView(R.id.tabs_goods_value), item.value) { item.value = it }
    }

    // Shows the text and writes every edit back into the row; a recycled view drops its old watcher.
    private fun bind(edit: EditText, text: String, write: (String) -> Unit) {
        (edit.tag as? TextWatcher)?.let { edit.removeTextChangedListener(it) }
        edit.setText(text)
        val watcher = object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                write(s.toString().trim())
            }
        }
        edit.addTextChangedListener(watcher)
        edit.tag = watcher
    }
}
