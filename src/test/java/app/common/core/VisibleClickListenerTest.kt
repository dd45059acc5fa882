/*
 * Checks that VisibleClickListener lets only the first of two quick clicks through and ignores a
 * null view, so onVisibleClick runs once.
 */
package app.common.core

import android.view.View
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class VisibleClickListenerTest {
    @Test
    fun passesOneClickPerDelayAndDropsNullViews() {
        var clicks = 0
        val listener = object : VisibleClickListener {
            override fun onVisibleClick(view: View) { clicks++ }
        }
        val view = View(ApplicationProvider.getApplicationContext())
        view.setOnClickListener(listener)
        view.performClick()
        view.performClick()
        listener.onClick(null)
        assertEquals(1, clicks)
    }
}
