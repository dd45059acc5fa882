/*
 * Binds CityItem rows showing each name, with a letter header and divider on the first row of each
 * run of equal StringHelper.keyOf pinyin keys. initLetter fills a letter-to-first-index map that
 * getLetterPosition reads, so it must run first.
 */
package com.pelrotor.ajdhakg.aircontrol

import android.text.TextUtils
import android.view.View
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.lq.handset.jijia.R
import app.data.common.device.StringHelper

class CityIndexAdapter(val list: List<CityItem>) :
    BaseQuickAdapter<CityItem, BaseViewHolder>(R.layout.iyikov_gkqkwyv_mxjtjn) {
    /**
     * Filled only by initLetter, so it stays empty until that runs.
     */
    private val letterIndexes = HashMap<String?, Int>()
    override fun convert(holder: BaseViewHolder, item: CityItem) {
        // The code treats layout positions as one ahead of list indexes, so this item is
        // list[position - 1].
        val position = holder.layoutPosition
        // The first item row always shows its letter header.
        if (position == 1) {
            holder.getView<TextView>(R.id.dyff).setVisibility(View.VISIBLE)
            holder.getView<View>(R.id.vbxn).setVisibility(View.VISIBLE)
            holder.setText(R.id.dyff, StringHelper.keyOf(item.getPinyin()))
        }
        if (position >= 2) {
            // Letter of the entry shown just above this one
            val previousLetter = StringHelper.keyOf(list[position - 2].getPinyin())
            val currentLetter = StringHelper.keyOf(item.getPinyin())
            if (!TextUtils.equals(currentLetter, previousLetter)) {
                holder.getView<TextView>(R.id.dyff).setVisibility(View.VISIBLE)
                holder.getView<View>(R.id.vbxn).setVisibility(View.VISIBLE)
                holder.setText(R.id.dyff, currentLetter)
            } else {
                // Both header views are hidden explicitly because holders are recycled and may
                // still show a header from an earlier row.
                holder.getView<TextView>(R.id.dyff).setVisibility(View.GONE)
                holder.getView<View>(R.id.vbxn).setVisibility(View.GONE)
            }
        }
        holder.setText(R.id.luqy, item.getName())
    }

    fun getLetterPosition(letter: String?): Int {
        // Returns -1 for any letter with no recorded entry, which means every letter before
        // initLetter has run.
        return if (letterIndexes[letter] == null) -1 else letterIndexes[letter]!!
    }

    fun initLetter() {
        var fristLetter: String?
        var fristLetter_pre: String? = ""
        val all = list.size
        for (i in 0 until all) {
            fristLetter = StringHelper.keyOf(list[i].getPinyin())
            if (i >= 1) fristLetter_pre = StringHelper.keyOf(list[i - 1].getPinyin())
            // Only the first index of each run is stored, so keys A, A, B give A at 0 and B at 2.
            // A letter that recurs later is overwritten by its later run.
            if (!TextUtils.equals(fristLetter, fristLetter_pre)) {
                letterIndexes[fristLetter] = i
            }
        }
    }
}
