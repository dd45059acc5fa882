/*
 * Hands the base setStatus the four subviews that LoadPageViewForStatus already exposes, so
 * toggling acts directly on that container's own children.
 */
package app.page.util.status

import android.app.Activity
import android.view.View

import com.widgets.common.loadpage.LoadPageViewForStatus

class DefaultLoadPageAdapter: BaseLoadPageAdapter() {
    override fun failView(status: LoadPageViewForStatus): View {
        return status.failView
    }

    override fun emptyView(status: LoadPageViewForStatus): View {
        return status.emptyView
    }

    override fun loadingView(status: LoadPageViewForStatus): View {
        return status.loadingView
    }

    override fun noNetView(status: LoadPageViewForStatus): View {
        return status.noNetView
    }

    /**
     * Each call builds a new container; the narrower return type lets callers pass it to setStatus
     * without a cast.
     */
    override fun createStatusView(activity: Activity): LoadPageViewForStatus {
        return LoadPageViewForStatus(activity)
    }
}
