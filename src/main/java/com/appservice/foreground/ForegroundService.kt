/*
 * A started service that keeps the app in the foreground. Each onStartCommand creates the
 * low-importance channel on API 26 and later, builds an ongoing notification with the app name and
 * text, and calls startForeground with a fixed id. It offers no binding.
 */
package com.appservice.foreground

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.Service
import android.content.Intent
import android.os.Build
import android.os.IBinder

import androidx.core.app.NotificationCompat

import com.lq.handset.jijia.R

/**
 * Started by startNotifyService; it must call startForeground within 5 s of startForegroundService,
 * so each start puts its ongoing notification up.
 */
class ForegroundService : Service() {

    override fun onBind(intent: Intent?): IBinder? = null

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Creating a channel that already exists only updates its name, so repeating this on
            // each start does no harm.
            getSystemService(NotificationManager::class.java)?.createNotificationChannel(
                NotificationChannel(CHANNEL_ID, getString(R.string.app_name), NotificationManager.IMPORTANCE_LOW)
            )
        }
        val notification = NotificationCompat.Builder(this, CHANNEL_ID)
            .setSmallIcon(R.mipmap.icon_logo)
            .setContentTitle(getString(R.string.app_name))
            .setContentText(getString(R.string.appunits_foreground_text))
            .setOngoing(true)
            .build()
        startForeground(NOTIFY_ID, notification)
        // START_STICKY asks the system to recreate the service after it is killed, calling
        // onStartCommand again with a null intent.
        return START_STICKY
    }

    companion object {
        /**
         * The same id on every start replaces the one notification instead of adding another.
         */
        private const val NOTIFY_ID = 88887
        private const val CHANNEL_ID = "foreground"
    }
}
