/*
 * Switches a status page between loading, fail, empty and no-network states by making one of four
 * subviews VISIBLE and the other three GONE. Subclasses decide where each subview comes from, and
 * setStatus fetches all four through those getters on every call. createStatusView supplies the
 * container but is never called here, so callers create it and pass it back as status.
 */
package app.page.util.status

import android.app.Activity
import android.view.View

import com.widgets.common.loadpage.LoadPageStatus
import com.widgets.common.loadpage.LoadPageViewForStatus

abstract class BaseLoadPageAdapter {

    /**
     * Builds the container that the four view getters later read from.
     */
    abstract fun createStatusView(activity: Activity): View

    abstract fun loadingView(status: LoadPageViewForStatus): View

    abstract fun failView(status: LoadPageViewForStatus): View

    abstract fun emptyView(status: LoadPageViewForStatus): View

    abstract fun noNetView(status: LoadPageViewForStatus): View

    open fun setStatus(status: LoadPageViewForStatus, loadStatus: LoadPageStatus) {
        // Any status other than the four listed falls to the empty else branch and leaves every
        // visibility unchanged.
        when(loadStatus) {
            LoadPageStatus.Loading -> {
                setVisible(loadingView(status) , true)
                setVisible(failView(status) , false)
                setVisible(emptyView(status) , false)
                setVisible(noNetView(status) , false)
            }
            LoadPageStatus.Fail -> {
                setVisible(loadingView(status) , false)
                setVisible(failView(status) , true)
                setVisible(emptyView(status) , false)
                setVisible(noNetView(status) , false)
            }
            LoadPageStatus.Empty -> {
                // Example: Empty gives loading GONE, fail GONE, empty VISIBLE, noNet GONE.
                setVisible(loadingView(status) , false)
                setVisible(failView(status) , false)
                setVisible(emptyView(status) , true)
                setVisible(noNetView(status) , false)
            }
            LoadPageStatus.NoNet -> {
                setVisible(loadingView(status) , false)
                setVisible(failView(status) , false)
                setVisible(emptyView(status) , false)
                setVisible(noNetView(status) , true)
            }
            else -> {}
        }
    }

    private fun setVisible(view: View, visible: Boolean) {
        // GONE rather than INVISIBLE, so hidden subviews take no layout space.
        view.visibility = if(visible) View.VISIBLE else View.GONE
    }
}
