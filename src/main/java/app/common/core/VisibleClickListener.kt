package app.common.core

import android.view.View

interface VisibleClickListener : View.OnClickListener {
    override fun onClick(view: View?) {
        // Null views are dropped; onVisibleClick runs only when ClickHelper.isClickTooFrequentView
        // returns true.
        if (null != view && ClickHelper.isClickTooFrequentView(view)) {
            onVisibleClick(view)
        }
    }

    fun onVisibleClick(view: View)
}
