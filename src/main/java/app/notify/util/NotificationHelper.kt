/*
 * Shows a high-priority custom notification whose tap target opens SplashActivityZs, then removes
 * it after five seconds through a main-looper handler. showNotify stores the NotificationManager
 * that cancelNotify and hideNotify later read, so both do nothing until showNotify has run at
 * least once. Every show posts under the same id, replacing any notification still on screen.
 */
package app.notify.util

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.widget.RemoteViews

import androidx.core.app.NotificationCompat

import com.app.di.AppApplication
import com.lq.handset.jijia.ui.splash.SplashActivityZs
import com.qq.e.R

object NotificationHelper {

    /**
     * One fixed id lets each show overwrite the previous notification and lets both cancel paths
     * target it.
     */
    private const val NOTIFY_ID = 88888

    private const val CHANNEL_ID = "hengfu"

    /**
     * Null until the first showNotify call assigns it.
     */
    private var notificationManager: NotificationManager? = null

    /** Holds the timed cancel, so a new show restarts it instead of an earlier one cutting it short. */
    private val handler = Handler(Looper.getMainLooper())

    fun showNotify(context: Context) {
        notificationManager = context.getSystemService(NotificationManager::class.java)
        // Channels exist only from Android O; creating one with an existing id does not add a
        // second channel.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val name = AppApplication.CONTEXT.getString(R.string.app_name)
            val mChannel = NotificationChannel(CHANNEL_ID, name, NotificationManager.IMPORTANCE_HIGH)
            notificationManager?.createNotificationChannel(mChannel)
        }
        // The same RemoteViews serves as both collapsed and expanded layout, so both look alike.
        val contentView = RemoteViews(AppApplication.CONTEXT.packageName, com.lq.handset.jijia.R.layout.ftkii_wqer)
        val intent = Intent(context, SplashActivityZs::class.java)
        // Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent across calls and
        // updates it with this intent. FLAG_IMMUTABLE is required from Android 12 on.
        contentView.setOnClickPendingIntent(com.lq.handset.jijia.R.id.gdtosh_ulogi, PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE))
        val mBuilder: NotificationCompat.Builder = NotificationCompat.Builder(context, CHANNEL_ID)
            .setSmallIcon(com.lq.handset.jijia.R.mipmap.icon_logo)
            .setCustomContentView(contentView)
            .setCustomBigContentView(contentView)
            .setPriority(NotificationCompat.PRIORITY_HIGH)
        notificationManager?.notify(NOTIFY_ID, mBuilder.build())
            //5秒后自动消失掉
        handler.removeCallbacksAndMessages(null)
        // Example: shows at 0 s and 3 s leave one pending cancel, firing at 8 s.
        handler.postDelayed(this::cancelNotify, 5000)
    }

    private fun cancelNotify() {
        if (notificationManager != null) {
            notificationManager!!.cancel(NOTIFY_ID)
        }
    }

    /**
     * Cancels immediately; a timed cancel already posted stays in the handler and later cancels
     * the same id again.
     */
    fun hideNotify() {
        if (notificationManager != null) {
            notificationManager!!.cancel(NOTIFY_ID)
        }
    }
}
