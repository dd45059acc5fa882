/*
 * Checks the devices tab as HomeActivity shows it: the empty state, the saved devices read back
 * from DeviceRepository, where a tapped device goes, and the header links. saveAll stores air
 * conditioner, TV and set-top box under ids 1 to 3 with brands B0 to B2, so a row's position is
 * its id minus one. With the ad switches on, a tapped device first shows ApplianceSelectDialog,
 * whose stored choice lets later taps on that kind skip it.
 */
package com.pelrotor.ajdhakg.aircontrol

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.CheckBox
import androidx.recyclerview.widget.RecyclerView
import app.data.common.device.DeviceItem
import app.data.common.device.DeviceRepository
import app.util.common.KeyValueStore
import com.androidx.basis.BasisTask
import com.app.progress.ui.ServiceActivity
import com.lq.handset.jijia.R
import com.pelrotor.ajdhakg.wasrf.AgreementWebActivity
import com.pelrotor.progress.HomeActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

// The devices tab as HomeActivity shows it.
@RunWith(RobolectricTestRunner::class)
class DeviceHomeFragmentTest {
    /**
     * Clears the shared switch map so switches set here don't reach the next test.
     */
    @After
    fun reset() = BasisTask.SETTINGS.clear()

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * Clicks, runs the main looper so posted work finishes, then pops the started Intent; null
     * when the click started nothing.
     */
    private fun tap(a: HomeActivity, id: Int): Intent? {
        a.findViewById<View>(id).performClick(); idle()
        return shadowOf(a).nextStartedActivity
    }

    private fun row(a: HomeActivity, position: Int): View {
        val list = a.findViewById<RecyclerView>(R.id.ayespu)
        // Lays out the list so its rows get view holders; without this the lookup below returns
        // null.
        list.measure(0, 0); list.layout(0, 0, 1080, 1920)
        return list.findViewHolderForAdapterPosition(position)!!.itemView
    }

    /**
     * Index i gives id i + 1 and brand "B" + i, so the TV is id 2 with brand B1.
     */
    private fun saveAll() = listOf("空调", "电视", "机顶盒").forEachIndexed { i, name ->
        DeviceRepository.addItem(DeviceItem(i + 1, name, R.mipmap.qeodfx_alujqa, "B$i"))
    }

    @Test
    fun emptyStateThenSavedDevicesHideTheAddEntry() {
        val controller = Robolectric.buildActivity(HomeActivity::class.java).setup()
        val a = controller.get()
        assertEquals(View.GONE, a.findViewById<View>(R.id.ayespu).visibility)
        assertEquals(View.VISIBLE, a.findViewById<View>(R.id.jdjxp_gqrw).visibility)
        assertEquals(View.VISIBLE, a.findViewById<View>(R.id.bptrmw_iqkp).visibility)
        // Opening the empty tab leaves isFirst1 unset.
        assertFalse(KeyValueStore.getBoolean("isFirst1"))
        saveAll()
        // Pausing and resuming makes the tab read the repository again; the saved devices only
        // show after that.
        controller.pause().resume()
        val list = a.findViewById<RecyclerView>(R.id.ayespu)
        assertEquals(View.VISIBLE, list.visibility)
        assertEquals(View.GONE, a.findViewById<View>(R.id.eyzqwvi).visibility)
        assertEquals(View.GONE, a.findViewById<View>(R.id.bptrmw_iqkp).visibility)
        // Only the TV row is compared, picked by its id rather than by its position.
        assertEquals(listOf("电视" to "B1"), (list.adapter as DeviceListAdapter).data.filter { it.itemId == 2 }.map { it.name to it.brand })
    }

    @Test
    fun tappedDeviceOpensItsBrandPicker() {
        saveAll()
        val a = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        // Row 1 is the TV; with the switches off the tap goes straight to BrandPickActivity with
        // the kind as type.
        row(a, 1).performClick(); idle()
        val started = shadowOf(a).nextStartedActivity
        assertEquals(BrandPickActivity::class.java.name, started.component!!.className)
        assertEquals("电视", started.getStringExtra("type"))
    }

    @Test
    fun withSwitchesOnTheApplianceDialogStoresChoicesBeforeTheBrandPicker() {
        saveAll()
        listOf("isTotalWOnoff", "isInsideLOnoff").forEach { BasisTask.SETTINGS[it] = true }
        val a = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        row(a, 2).performClick(); idle()
        val dialog = ShadowDialog.getLatestDialog() as ApplianceSelectDialog
        // Nothing has started yet: the dialog stands between the tap and the brand picker.
        assertNull(shadowOf(a).nextStartedActivity)
        dialog.findViewById<CheckBox>(R.id.kdrit_nxls).isChecked = true
        dialog.findViewById<View>(R.id.lggor_xmrdrl).performClick(); idle()
        // Only the tapped kind's key is stored as true; the air conditioner's stays false.
        assertTrue(KeyValueStore.getBoolean("机顶盒") && !KeyValueStore.getBoolean("空调"))
        assertEquals("机顶盒", shadowOf(a).nextStartedActivity.getStringExtra("type"))
        // The flag now set, the next tap opens the kind at once.
        row(a, 2).performClick(); idle()
        assertEquals(BrandPickActivity::class.java.name, shadowOf(a).nextStartedActivity.component!!.className)
    }

    @Test
    fun settingsAddAndRecordLinksOpenTheirScreens() {
        val a = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        // Each tap pops its own started Intent, so the three checks don't see each other's starts.
        assertEquals(ServiceActivity::class.java.name, tap(a, R.id.trbpiyj)!!.component!!.className)
        assertEquals(SelectDeviceActivity::class.java.name, tap(a, R.id.bptrmw_iqkp)!!.component!!.className)
        val web = tap(a, R.id.qixqi_pyvm)!!
        assertEquals(AgreementWebActivity::class.java.name, web.component!!.className)
        // The record-query page's address travels to the web screen as the url extra.
        assertEquals("https://beian.miit.gov.cn/#/Integrated/recordQuery", web.getStringExtra("url"))
    }
}
