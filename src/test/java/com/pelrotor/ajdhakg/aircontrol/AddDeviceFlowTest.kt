/*
 * Drives the add-device flow through Robolectric activities: the kind list reached from
 * HomeActivity, then the place, room and brand screens, ending at a remote screen, plus the random
 * brand pick and the searchable brand picker. Each step pops the Intent the previous activity
 * started and builds the activity it names from that same Intent, so extras travel as they do in
 * the app. The three switch keys in BasisTask.SETTINGS decide which path the kind list takes; with
 * them off, a tip dialog leads to the city screen instead.
 */
package com.pelrotor.ajdhakg.aircontrol

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import app.util.common.KeyValueStore
import com.androidx.basis.BasisTask
import com.androidx.utils.PlateMmkvUtils
import com.lq.handset.jijia.R
import com.pelrotor.progress.HomeActivity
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
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

// Adding a device from the devices tab: kind, place, room, brand; and the brand picker.
@RunWith(RobolectricTestRunner::class)
class AddDeviceFlowTest {
    /**
     * SETTINGS is reached through the class and outlives a single test, so clearing it keeps one
     * test's switches from reaching the next.
     */
    @After
    fun reset() = BasisTask.SETTINGS.clear()

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * Sets the three switch keys the ad-gated path reads; every test that goes past the kind list
     * calls this first.
     */
    private fun switchesOn() = listOf("isTotalWOnoff", "isInsideLOnoff", "exeTaskEventResultBoolen:5")
        .forEach { BasisTask.SETTINGS[it] = true }

    /**
     * Pops the next started Intent, so each start is seen by one call only.
     */
    private fun next(a: Activity): Intent = shadowOf(a).nextStartedActivity

    /**
     * Builds whichever activity the Intent's component names and runs it to resumed; T is only a
     * cast, so a wrong type fails at the caller.
     */
    @Suppress("UNCHECKED_CAST")
    private fun <T : Activity> open(intent: Intent): ActivityController<T> =
        Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<T>, intent).setup()

    private fun row(a: Activity, listId: Int, position: Int): View {
        val list = a.findViewById<RecyclerView>(listId)
        // Measured unbounded and then laid out at 1080×1920 so the RecyclerView binds its visible
        // rows; without a layout, findViewHolderForAdapterPosition returns null.
        list.measure(0, 0); list.layout(0, 0, 1080, 1920)
        return list.findViewHolderForAdapterPosition(position)!!.itemView
    }

    private fun tapRow(a: Activity, listId: Int, position: Int) = row(a, listId, position).performClick().also { idle() }

    private fun selectDevice(): ActivityController<SelectDeviceActivity> {
        // Clicking R.id.bptrmw_iqkp on the devices tab starts the kind list, which selectDevice
        // then opens.
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        home.findViewById<View>(R.id.bptrmw_iqkp).performClick(); idle()
        return open(next(home))
    }

    @Test
    fun withoutIrEmitterTheTipLeadsToTheCityScreen() {
        val controller = selectDevice()
        val a = controller.get()
        // With the switches off, the kind list holds air conditioner, TV and set-top box in that
        // order, and tapping the air conditioner raises a tip whose confirm button leads to
        // CityActivity.
        assertEquals(listOf("空调", "电视", "机顶盒"), (a.findViewById<RecyclerView>(R.id.ayespu).adapter as DeviceAdapter).data.map { it.name })
        tapRow(a, R.id.ayespu, 0)
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.home_dialog_sure).performClick()
        assertEquals(CityActivity::class.java.name, next(a).component!!.className)
        // Pausing the kind screen is what stores isFirst as true.
        controller.pause()
        assertTrue(PlateMmkvUtils.getBoolean("isFirst"))
    }

    @Test
    fun kindPlaceRoomAndBrandReachTheRemote() {
        switchesOn()
        val kind = selectDevice().get()
        // Row 1 is the TV; with the switches on, the kind screen finishes itself as it starts the
        // place screen with four entries.
        tapRow(kind, R.id.ayespu, 1)
        assertTrue(kind.isFinishing)
        val place = open<CategoryActivity>(next(kind)).get()
        assertEquals(4, place.findViewById<RecyclerView>(R.id.rlkutte).adapter!!.itemCount)
        tapRow(place, R.id.rlkutte, 0)
        val room = open<RoomSelectActivity>(next(place)).get()
        room.findViewById<View>(R.id.srrphw).performClick()
        // The toast asks the user to choose the device's room: next is refused while no room is
        // selected.
        assertEquals("请选择设备所在的房间", ShadowToast.getTextOfLatestToast())
        // Tapping row 2 and then row 1 leaves only row 1 enabled and selected, so the room list
        // keeps a single choice.
        tapRow(room, R.id.utto_dvzc, 2)
        tapRow(room, R.id.utto_dvzc, 1)
        assertEquals(listOf(false, true, false, false), (room.findViewById<RecyclerView>(R.id.utto_dvzc).adapter as CategoryAdapter).data.map { it.enabled })
        assertTrue(row(room, R.id.utto_dvzc, 1).isSelected)
        Thread.sleep(2100) // "next" takes one tap per 2 s
        room.findViewById<View>(R.id.srrphw).performClick(); idle()
        val brands = open<BrandSelectActivity>(next(room)).get()
        // The kind chosen at the first step reaches the brand list as the type extra, and the
        // button tzrd_tddjqp is shown.
        assertEquals("电视", brands.intent.getStringExtra("type"))
        assertEquals(View.VISIBLE, brands.findViewById<View>(R.id.tzrd_tddjqp).visibility)
        val first = (brands.findViewById<RecyclerView>(R.id.tzjvac_fvuxy).adapter as BrandAdapter).data[0]
        tapRow(brands, R.id.tzjvac_fvuxy, 0)
        val remote = next(brands)
        assertEquals(RemoteControlActivity::class.java.name, remote.component!!.className)
        // Both the tapped brand and the TV type travel on to RemoteControlActivity.
        assertEquals(first, remote.getStringExtra("brand"))
        assertEquals("电视", remote.getStringExtra("type"))
    }

    @Test
    fun randomPickAsksFirstThenOpensTheAirConditioner() {
        switchesOn()
        // Opened directly with the air-conditioner type, so the random pick lands on
        // AirConditionerActivity.
        val a = open<BrandSelectActivity>(Intent(RuntimeEnvironment.getApplication(), BrandSelectActivity::class.java).putExtra("type", "空调")).get()
        val brands = (a.findViewById<RecyclerView>(R.id.tzjvac_fvuxy).adapter as BrandAdapter).data
        // The random pick first asks through a dialog and only starts a screen once it is
        // confirmed.
        a.findViewById<View>(R.id.tzrd_tddjqp).performClick(); idle()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.home_dialog_sure).performClick(); idle()
        val started = next(a)
        assertEquals(AirConditionerActivity::class.java.name, started.component!!.className)
        // The brand is random, so the test only checks that it came from the shown list.
        assertTrue(started.getStringExtra("brand") in brands)
    }

    @Test
    fun brandPickerSearchesTheGridAndUnlocksOnce() {
        switchesOn()
        val a = open<BrandPickActivity>(Intent(RuntimeEnvironment.getApplication(), BrandPickActivity::class.java).putExtra("type", "电视")).get()
        val grid = (a.findViewById<RecyclerView>(R.id.otqu).adapter as HotBrandAdapter).data
        val search = a.findViewById<EditText>(R.id.uioasq_oydjv)
        val results = a.findViewById<RecyclerView>(R.id.tzjvac_fvuxy)
        // Every brand in the hot grid must be found by typing its full name into the search box.
        for (brand in grid) {
            search.setText(brand)
            assertTrue(brand, brand in (results.adapter as BrandSearchAdapter).data)
        }
        assertEquals(View.GONE, a.findViewById<View>(R.id.fcas).visibility)
        search.setText("")
        // An empty query hides the results list again.
        assertEquals(View.GONE, results.visibility)
        tapRow(a, R.id.otqu, 0)
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.home_dialog_sure).performClick(); idle()
        // Confirming the dialog raised by the first grid tap stores unlock and starts that brand.
        assertTrue(KeyValueStore.getBoolean("unlock"))
        assertEquals(grid[0], next(a).getStringExtra("brand"))
        val dialog = ShadowDialog.getLatestDialog()
        tapRow(a, R.id.otqu, 1)
        // The latest dialog is still the first one: with unlock stored, a second grid tap starts
        // its brand without asking, and the picker stays open.
        assertEquals(dialog, ShadowDialog.getLatestDialog())
        assertEquals(grid[1], next(a).getStringExtra("brand"))
        assertFalse(a.isFinishing)
    }
}
