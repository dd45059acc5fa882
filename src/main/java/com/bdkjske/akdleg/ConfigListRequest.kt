package com.bdkjske.akdleg

/**
 * Asks the backend for the config value kept under configKey.
 */
class ConfigListRequest {
    var appSource: String? = null
    var channelName: String? = null
    var configKey: String? = null
}
