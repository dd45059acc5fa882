package com.bdkjske.akdleg

/**
 * One agreement: protocolType 1 privacy, 2 user, 7 SDK list, 8 detailed list.
 */
data class ConfigItem(val protocolType: Int? = null, val protocolUrl: String? = null)
