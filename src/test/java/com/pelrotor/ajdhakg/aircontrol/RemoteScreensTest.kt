/*
 * Checks the air-conditioner and TV remotes around the trial that asks, after each power press,
 * whether the device responded. press sends a down and an up touch event rather than a click, so
 * code tied to the key's release runs, and answer taps a button on the latest dialog. While the
 * trial runs the title shows the brand with a step counter; once a press is confirmed it shows the
 * bare brand and the other keys start working.
 */
package com.pelrotor.ajdhakg.aircontrol

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import android.widget.SeekBar
import android.widget.TextView
import app.data.common.device.DeviceRepository
import com.androidx.basis.BasisTask
import com.lq.handset.jijia.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

// The air-conditioner and TV / set-top-box remotes: the "did it respond?" trial on the power key.
@RunWith(RobolectricTestRunner::class)
class RemoteScreensTest {
    /**
     * Clears the shared switch map so one test's switches don't reach the next.
     */
    @After
    fun reset() = BasisTask.SETTINGS.clear()

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun press(v: View) {
        // Both events carry zero times and sit at the view's origin; idle after the up event lets
        // work posted by the key finish.
        v.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0f, 0f, 0))
        v.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0f, 0f, 0))
        idle()
    }

    private fun answer(id: Int) {
        ShadowDialog.getLatestDialog().findViewById<View>(id).performClick(); idle()
    }

    private fun title(a: Activity) = a.findViewById<TextView>(R.id.ynpj).text.toString()

    @Test
    fun airConditionerTrialThenPowerOn() {
        // With the ads on, the power action runs after the key is released.
        listOf("isTotalWOnoff", "isInsideLOnoff").forEach { BasisTask.SETTINGS[it] = true }
        val intent = Intent(RuntimeEnvironment.getApplication(), AirConditionerActivity::class.java).putExtra("brand", "格力")
        val a = Robolectric.buildActivity(AirConditionerActivity::class.java, intent).setup().get()
        // The total is read back from the title rather than fixed, since only its range is
        // asserted.
        val tries = Regex("格力\\(1/(\\d+)\\)").matchEntire(title(a))!!.groupValues[1].toInt()
        assertTrue(tries in 25..65)
        // Opening the screen stores the air conditioner under id 1 with the brand from the extra.
        assertEquals(listOf("空调" to "格力"), DeviceRepository.items.filter { it.itemId == 1 }.map { it.name to it.brand })
        press(a.findViewById(R.id.aual))
        // Before the trial ends, other keys only answer with a toast asking the user to tap the
        // power key to adapt.
        assertEquals("请点击电源键进行适配", ShadowToast.getTextOfLatestToast())
        press(a.findViewById(R.id.sgmw_izvra))
        // This answer moves the trial one step: the counter goes from 1 to 2 of the same total.
        answer(R.id.lkxwu_zqfqdey)
        assertEquals("格力(2/$tries)", title(a))
        // Released, the power key is drawn released even though the ad called back later.
        assertEquals(R.mipmap.dvnd_xbklm, shadowOf(a.findViewById<ImageView>(R.id.sgmw_izvra).drawable).createdFromResId)
        // The temperature bar stays disabled until the trial ends.
        assertFalse(a.findViewById<SeekBar>(R.id.nxhad).isEnabled)
        press(a.findViewById(R.id.sgmw_izvra))
        // This answer ends the trial: the title drops the counter and the controls open up.
        answer(R.id.ipim)
        assertEquals("格力", title(a))
        assertTrue(a.findViewById<SeekBar>(R.id.nxhad).isEnabled)
        assertEquals(View.VISIBLE, a.findViewById<View>(R.id.zhsup).visibility)
        assertEquals(View.GONE, a.findViewById<View>(R.id.iubwnx_dxdi).visibility)
        assertEquals(a.getColor(R.color.tnigzl_qbcdaza), a.findViewById<TextView>(R.id.lluqfyo).currentTextColor)
        val toasts = ShadowToast.shownToastCount()
        press(a.findViewById(R.id.aual))
        // Once adapted, the key that toasted before shows no toast.
        assertEquals(toasts, ShadowToast.shownToastCount())
        a.findViewById<SeekBar>(R.id.nxhad).progress = 26
        // The label shows the bar's progress unchanged, so progress 26 reads 26°.
        assertEquals("26°", a.findViewById<TextView>(R.id.zygfmur_dnqhni).text.toString())
    }

    @Test
    fun tvRemoteSavesItsDeviceAndTogglesPower() {
        val intent = Intent(RuntimeEnvironment.getApplication(), RemoteControlActivity::class.java).putExtra("brand", "TCL").putExtra("type", "电视")
        val a = Robolectric.buildActivity(RemoteControlActivity::class.java, intent).setup().get()
        // The TV remote stores its device under id 2; no switches are set here, so the trial runs
        // without ads.
        assertEquals(listOf("电视" to "TCL"), DeviceRepository.items.filter { it.itemId == 2 }.map { it.name to it.brand })
        press(a.findViewById(R.id.dvyubcu))
        assertEquals("请点击电源键进行适配", ShadowToast.getTextOfLatestToast())
        val indicator = a.findViewById<TextView>(R.id.lluqfyo)
        press(a.findViewById(R.id.sgmw_izvra))
        answer(R.id.lkxwu_zqfqdey)
        // Only the prefix is checked, since the total differs from run to run.
        assertTrue(title(a).startsWith("TCL(2/"))
        press(a.findViewById(R.id.sgmw_izvra))
        answer(R.id.ipim)
        assertEquals("TCL", title(a))
        assertEquals(a.getColor(R.color.tnigzl_qbcdaza), indicator.currentTextColor)
        press(a.findViewById(R.id.sgmw_izvra))
        // A further power press after the trial switches the indicator to the other colour, so
        // power toggles.
        assertEquals(a.getColor(R.color.yomdnn), indicator.currentTextColor)
    }
}
