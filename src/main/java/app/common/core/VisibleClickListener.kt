package app.common.core

import android.view.View

import app.util.common.isClickAllowed

interface VisibleClickListener : View.OnClickListener {
    override fun onClick(view: View?) {
        // Null views are dropped; onVisibleClick runs only when isClickAllowed returns true.
        if (null != view && view.isClickAllowed()) {
            onVisibleClick(view)
        }
    }

    fun onVisibleClick(view: View)
}
