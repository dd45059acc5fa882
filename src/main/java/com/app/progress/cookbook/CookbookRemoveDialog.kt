/*
 * A delete-confirm dialog: the confirm button runs the remove listener and then closes, while the
 * cancel button only closes.
 */
package com.app.progress.cookbook

import android.app.Activity
import android.app.Dialog
import android.os.Bundle
import android.widget.TextView
import com.lq.handset.jijia.R

/**
 * Asks before a cookbook is deleted: confirm runs the remove listener, cancel keeps it.
 */
class CookbookRemoveDialog(activity: Activity) : Dialog(activity) {
    /**
     * Null until set, so confirming without a listener only closes the dialog.
     */
    private var onRemoveListener: (() -> Unit)? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.tabs_dialog_cookbook_remove)
        findViewById<TextView>(R.id.tabs_remove_sure).setOnClickListener {
            onRemoveListener?.invoke()
            dismiss()
        }
        findViewById<TextView>(R.id.tabs_remove_cancel).setOnClickListener { dismiss() }
    }

    /**
     * May be called before or after show, because the listener is read only when confirm is
     * tapped.
     */
    fun setOnRemoveListener(listener: () -> Unit) {
        this.onRemoveListener = listener
    }
}
