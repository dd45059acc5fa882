package app.common.core

import android.annotation.SuppressLint
import android.os.Build
import android.provider.Settings
import app.util.common.KeyValueStore
import com.app.di.AppApplication
import java.util.UUID

object DeviceUtils {

    private const val KEY_DEVICE_ID = "device_unique_id"

    fun getManufacturer(): String = Build.MANUFACTURER

    // The device's ANDROID_ID; where it has none, an id made once and kept in the app's store.
    @SuppressLint("HardwareIds")
    fun getUniqueDeviceId(): String {
        val androidId = Settings.Secure.getString(AppApplication.CONTEXT.contentResolver, Settings.Secure.ANDROID_ID)
        if (!androidId.isNullOrEmpty()) return androidId
        return KeyValueStore.getString(KEY_DEVICE_ID).ifEmpty {
            UUID.randomUUID().toString().also { KeyValueStore[KEY_DEVICE_ID] = it }
        }
    }
}
