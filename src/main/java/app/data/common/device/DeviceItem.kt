package app.data.common.device

import com.lq.handset.jijia.R

/**
 * Stored entries are told apart by itemId alone.
 */
class DeviceItem(
    var itemId: Int = 0,
    var name: String = "",
    // Drawable resource id, a default image unless set
    var kind: Int = R.mipmap.ic_device_default,
    var brand: String = "",
    var enabled: Boolean = false)
