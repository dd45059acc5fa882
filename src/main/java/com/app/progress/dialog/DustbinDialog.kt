/*
 * A dialog for entering a text note, with a live character count against 1000, that stores the
 * note as a new DustbinRecord when confirmed. It shares state through KeyValueStore: "dustbin_id"
 * holds the last assigned record id, and "dustbin_history" holds an unconfirmed draft. Confirming
 * clears the draft, adds the record, calls the optional listener and dismisses. The other button
 * passes showBasisAd a block that saves the draft and then dismisses.
 */
package com.app.progress.dialog

import android.animation.AnimatorSet
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.TextView

import com.lorlalor.adjakg.BaseDialog
import com.lq.handset.jijia.R

import app.util.common.KeyValueStore
import core.db.util.dustbin.DustbinDb
import core.db.util.dustbin.DustbinRecord
import android.view.View
import app.util.common.loadNativeAd
import app.util.common.showBasisAd
import app.util.common.isClickAllowed

class DustbinDialog(mContext: Context) : BaseDialog(mContext) {

    // 回收站弹窗
    private var dustbinId = 0

    override val contentViewId: Int
        get() = R.layout.lydun_cevfj

    override fun setWidthScale() = 0.80f

    override fun setEnterAnim(): AnimatorSet? = null

    override fun setExitAnim(): AnimatorSet? = null

    @SuppressLint("SetTextI18n")
    override fun init() {
        (this.mContext as Activity).loadNativeAd(findViewById<FrameLayout>(R.id.ansgvv_kwtmxu), 1)
        // The id is computed once, when the dialog opens. An empty database restarts numbering at
        // 1; otherwise it is the stored counter plus one, so a stored 4 gives 5.
        if (DustbinDb.getAll().size == 0) dustbinId = 1 else dustbinId = getDustbinId() + 1
        // Restore text left over from a previous, unconfirmed edit
        if (!KeyValueStore.getString("dustbin_history").isNullOrEmpty()){
            findViewById<EditText>(R.id.wvgb).setText(KeyValueStore.getString("dustbin_history"))
            // The counter shows the current length, so a 12-character draft reads "12/1000".
            findViewById<TextView>(R.id.tvhb_cibwzeg).text = findViewById<EditText>(R.id.wvgb).text.toString().length.toString() + "/1000"
        }
        findViewById<EditText>(R.id.wvgb).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, counts: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                findViewById<TextView>(R.id.tvhb_cibwzeg).text =
                    findViewById<EditText>(R.id.wvgb).text.toString().length.toString() + "/1000"
            }
        })
        findViewById<View>(R.id.ecelgf_lutso).setOnClickListener { if (!it.isClickAllowed()) return@setOnClickListener
            // Blank or whitespace-only text does nothing, so the dialog stays open and the draft
            // is kept.
            if (TextUtils.isEmpty(findViewById<EditText>(R.id.wvgb).text.toString().trim())) {
                return@setOnClickListener
            }
            // The draft is cleared so the next opening starts empty.
            KeyValueStore.put("dustbin_history","")
            toAddDustbin()
            onClickListener?.onSure()
            dismiss()
        }
        findViewById<View>(R.id.bkjl).setOnClickListener { if (!it.isClickAllowed()) return@setOnClickListener
            this.mContext.showBasisAd {
                // The draft is saved untrimmed, and only inside the callback, so saving and
                // dismissing wait for showBasisAd to run it.
                KeyValueStore.put("dustbin_history",findViewById<EditText>(R.id.wvgb).text.toString())
                dismiss()
            }
        }
    }

    private fun toAddDustbin() {
        // The counter is stored before the insert, so the next dialog derives the following id
        // from it.
        setDustbinId(dustbinId)
        val dustbinRecord = DustbinRecord()
        dustbinRecord.id = dustbinId
        // Content is trimmed, unlike the saved draft.
        dustbinRecord.content = findViewById<EditText>(R.id.wvgb).text.toString()
            .trim()
        DustbinDb.add(dustbinRecord)
    }

    fun setDustbinId(id: Int) {
        KeyValueStore.put("dustbin_id",id)
    }

    fun getDustbinId(): Int {
        return KeyValueStore.getInt("dustbin_id")
    }

    fun setOnSure(onClickListener: OnClickListener) {
        this.onClickListener = onClickListener
    }

    /**
     * When this is null, confirming still saves and closes.
     */
    private var onClickListener: OnClickListener? = null

    interface OnClickListener {
        fun onSure()
    }
}
