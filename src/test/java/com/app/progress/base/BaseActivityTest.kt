/*
 * Builds AboutActivity through Robolectric to check the base class's start-up order and how its
 * progress dialog is shown and dismissed.
 */
package com.app.progress.base

import android.widget.TextView
import app.util.common.KeyValueStore
import com.app.progress.ui.AboutActivity
import com.lq.handset.jijia.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class BaseActivityTest {

    @Test
    fun onCreateRunsTheSubclassInitViewThenInitData() {
        // setup() drives create, start and resume, so both init steps have run by the time get()
        // returns.
        val about = Robolectric.buildActivity(AboutActivity::class.java).setup().get()
        // initView(savedInstanceState) keeps its flag, initData fills the title bar.
        assertTrue(KeyValueStore.getBoolean("isFirst4"))
        assertEquals("关于我们", about.findViewById<TextView>(R.id.ynpj).text.toString())
    }

    @Test
    fun progressHiddenRightAfterShowingStaysHidden() {
        val about = Robolectric.buildActivity(AboutActivity::class.java).setup().get()
        about.showProgressDialog(R.string.brdir)
        // The dismiss comes before the looper has run the show, which checks that a pending show
        // does not outlive it.
        about.dismissProgressDialog()
        ShadowLooper.idleMainLooper()
        // Idling first lets any posted fragment transaction finish, so a null lookup means no
        // dialog fragment was left behind.
        assertNull(about.supportFragmentManager.findFragmentByTag("progressDialogFragment"))
    }
}
