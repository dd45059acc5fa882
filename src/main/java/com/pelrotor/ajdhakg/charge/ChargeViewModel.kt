/*
 * Turns battery broadcasts into two LiveData streams: info carries each new percent, and state
 * carries the connection flag together with the percent. The receiver is registered in init and
 * unregistered in onCleared, so each view model holds one registration for its whole life.
 * Broadcasts arrive on the main thread, which lets onBattery use setValue.
 */
package com.pelrotor.ajdhakg.charge

import android.app.Application
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.BatteryManager
import android.os.Build
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import core.battery.monitor.state.ChargeInfo
import core.battery.monitor.state.ChargeState

// Follows the device's battery: the sticky ACTION_BATTERY_CHANGED and the power connected and
// disconnected broadcasts, received on the application context until the view model is cleared.
class ChargeViewModel(application: Application) : AndroidViewModel(application) {
    private val state = MutableLiveData<ChargeState>()
    private val info = MutableLiveData<ChargeInfo>()
    private var connected = false
    /**
     * Stays -1 until the first valid ACTION_BATTERY_CHANGED; state is not published before then.
     */
    private var percent = -1

    private val receiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            onBattery(intent)
        }
    }

    init {
        val filter = IntentFilter(Intent.ACTION_BATTERY_CHANGED)
        filter.addAction(Intent.ACTION_POWER_CONNECTED)
        filter.addAction(Intent.ACTION_POWER_DISCONNECTED)
        // The sticky ACTION_BATTERY_CHANGED comes straight back to the receiver on registering.
        if (Build.VERSION.SDK_INT >= 33) {
            // From API 33 an export flag can be passed; system broadcasts still reach a receiver
            // that is not exported.
            getApplication<Application>().registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED)
        } else {
            getApplication<Application>().registerReceiver(receiver, filter)
        }
    }

    private fun onBattery(intent: Intent) {
        when (intent.action) {
            // Connect and disconnect carry no level, so they only flip the flag and republish the
            // last known percent.
            Intent.ACTION_POWER_CONNECTED -> connected = true
            Intent.ACTION_POWER_DISCONNECTED -> connected = false
            Intent.ACTION_BATTERY_CHANGED -> {
                val level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, -1)
                val scale = intent.getIntExtra(BatteryManager.EXTRA_SCALE, 100)
                // A missing level (-1) or a zero or negative scale would give a wrong percent or
                // divide by zero, so such intents are dropped.
                if (level < 0 || scale <= 0) return
                // EXTRA_PLUGGED is 0 on battery and names the power source otherwise, so any
                // nonzero value means plugged in.
                connected = intent.getIntExtra(BatteryManager.EXTRA_PLUGGED, 0) != 0
                // Integer division: level 45 of scale 50 gives 90, and level 1 of scale 3 gives
                // 33.
                percent = level * 100 / scale
                info.value = ChargeInfo(percent)
            }
        }
        // Runs after every handled action, connect changes included, once a percent is known.
        if (percent >= 0) state.value = ChargeState(connected, percent)
    }

    fun stateLiveData(): LiveData<ChargeState> = state

    fun infoLiveData(): LiveData<ChargeInfo> = info

    override fun onCleared() {
        getApplication<Application>().unregisterReceiver(receiver)
    }
}
