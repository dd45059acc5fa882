package app.common.core

import android.annotation.SuppressLint
import android.os.Build
import android.provider.Settings
import com.app.di.AppApplication

object DeviceUtils {

    fun getManufacturer(): String = Build.MANUFACTURER

    // The device's ANDROID_ID, "" where it has none.
    @SuppressLint("HardwareIds")
    fun getUniqueDeviceId(): String =
        Settings.Secure.getString(AppApplication.CONTEXT.contentResolver, Settings.Secure.ANDROID_ID) ?: ""
}
