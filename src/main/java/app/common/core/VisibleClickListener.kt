package app.common.core

import android.view.View

import app.util.common.isClickTooFrequent

interface VisibleClickListener : View.OnClickListener {
    override fun onClick(view: View?) {
        // Null views are dropped; onVisibleClick runs only when isClickTooFrequent returns true.
        if (null != view && view.isClickTooFrequent()) {
            onVisibleClick(view)
        }
    }

    fun onVisibleClick(view: View)
}
