/*
 * Checks that DefaultLoadPageAdapter shows exactly one of its four state views for each
 * LoadPageStatus.
 */
package app.page.util.status

import android.view.View
import androidx.fragment.app.FragmentActivity
import com.widgets.common.loadpage.LoadPageStatus
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class DefaultLoadPageAdapterTest {
    @Test
    fun exactlyOneStateViewShowsPerStatus() {
        val adapter = DefaultLoadPageAdapter()
        val page = adapter.createStatusView(Robolectric.buildActivity(FragmentActivity::class.java).setup().get())
        val views = listOf(page.loadingView, page.failView, page.emptyView, page.noNetView)
        // The i-th status is expected to show the i-th view in the order loading, fail, empty, no
        // network, so the enum order must match this list.
        LoadPageStatus.values().forEachIndexed { i, status ->
            adapter.setStatus(page, status)
            assertEquals(listOf(i), views.indices.filter { views[it].visibility == View.VISIBLE })
        }
    }
}
