/*
 * Tests NotificationHelper through Robolectric's NotificationManager shadow. showNotify should
 * post notification 88888 on the hengfu channel with IMPORTANCE_HIGH and the ftkii_wqer layout,
 * then remove it about five seconds later. hideNotify should remove it at once.
 */
package app.notify.util

import android.app.NotificationManager
import android.content.Context
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.lq.handset.jijia.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class NotificationHelperTest {
    private val context = ApplicationProvider.getApplicationContext<Context>()
    private val manager = shadowOf(context.getSystemService(NotificationManager::class.java))

    @Test
    fun headsUpShowsOnHengfuForFiveSeconds() {
        NotificationHelper.showNotify(context)
        val shown = manager.getNotification(88888)
        assertEquals("hengfu", shown.channelId)
        assertEquals(R.layout.ftkii_wqer, shown.contentView.layoutId)
        assertEquals(NotificationManager.IMPORTANCE_HIGH, context.getSystemService(NotificationManager::class.java).getNotificationChannel("hengfu").importance)
        // After 4900 ms the notification is still there, and 200 ms more passes 5000, so it is
        // removed between 4.9 and 5.1 seconds after posting.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(4900))
        assertNotNull(manager.getNotification(88888))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
        assertNull(manager.getNotification(88888))
    }

    @Test
    fun hideNotifyRemovesItAtOnce() {
        NotificationHelper.showNotify(context)
        NotificationHelper.hideNotify()
        assertNull(manager.getNotification(88888))
    }
}
