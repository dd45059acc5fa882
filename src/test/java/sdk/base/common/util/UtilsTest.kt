/*
 * Checks BigDecimalUtils' rounding and comparison, screen sizes from DisplayUtils and ScreenUtils,
 * StringUtils' emptiness tests, and how NetworkUtils reads network capabilities.
 */
package sdk.base.common.util

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowNetworkCapabilities

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h700dp-xhdpi")
class UtilsTest {
    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun decimalsRoundHalfUpAndRefuseAScaleBelowOne() {
        // 1.5 times 0.67 is 1.005, which rounds half up to 1.01. 1/3 becomes 0.33, and 0.1 plus
        // 0.2 keeps its trailing zero as 0.30.
        assertEquals("1.01", BigDecimalUtils.multiply("1.5", "0.67", 2))
        assertEquals("0.33", BigDecimalUtils.divide("1", "3", 2))
        assertEquals("0.30", BigDecimalUtils.add("0.1", "0.2", 2))
        // A scale of 0 returns a message string instead of a number.
        assertEquals("保留的小数位数必须大于零", BigDecimalUtils.add("1", "2", 0))
        assertTrue(BigDecimalUtils.greaterThan("2.01", "2"))
        assertFalse(BigDecimalUtils.greaterThan("2.0", "2"))
    }

    @Test
    fun screenSizesFollowTheDisplay() {
        assertEquals(800, DisplayUtils.getScreenWidthPx(app))
        assertEquals(400, DisplayUtils.getScreenWidthDp(app))
        assertEquals(800, ScreenUtils.getScreenWidth(app))
        assertEquals(ScreenUtils.getScreenHeight(app) + ScreenUtils.getStatusBarHeight(app).toInt(), ScreenUtils.getFullScreenHeight(app))
        assertTrue(StringUtils.isEmpty("") && StringUtils.isNotEmpty(" "))
    }

    @Test
    fun networkCountsOnlyWithAKnownTransport() {
        val cm = app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val caps = ShadowNetworkCapabilities.newInstance()
        // Capabilities with no transport count as no network, and adding WIFI makes the network
        // available.
        shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, caps)
        assertFalse(NetworkUtils.isNetworkAvailable(app))
        shadowOf(caps).addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
        shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, caps)
        assertTrue(NetworkUtils.isNetworkAvailable(app))
    }
}
