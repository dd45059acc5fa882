/*
 * Tests PermissionDialog. Codes "1" and "0" each set their own text on show. A code dismissed once
 * does not show again, and an unknown code never shows. Back finishes the owner activity.
 */
package app.ui.dialog

import android.view.KeyEvent
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.lq.handset.jijia.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class PermissionDialogTest {
    private val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()

    @Test
    fun eachCodeShowsItsTextOnceAndBackFinishesTheOwner() {
        val dialog = PermissionDialog(activity, "1")
        dialog.setOwnerActivity(activity)
        dialog.show()
        assertEquals("存储权限", dialog.findViewById<TextView>(R.id.hpjm).text)
        // Changing code on the same dialog changes the text on the next show.
        dialog.code = "0"
        dialog.show()
        assertEquals("设备权限", dialog.findViewById<TextView>(R.id.hpjm).text)
        dialog.dismiss()
        dialog.show()
        assertFalse(dialog.isShowing) // "0" was dismissed once
        dialog.code = "1"
        dialog.show()
        assertTrue(dialog.isShowing)
        // Back finishes the owner set by setOwnerActivity, not just the dialog.
        dialog.onKeyDown(KeyEvent.KEYCODE_BACK, KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK))
        assertTrue(activity.isFinishing)
    }

    @Test
    fun unknownCodeNeverShows() {
        val dialog = PermissionDialog(activity, "7")
        dialog.show()
        assertFalse(dialog.isShowing)
    }
}
