package com.bdkjske.akdleg

/**
 * A config value kept by the backend; status 1 means it is in force.
 */
data class ConfigInfo(
    val configKey: String? = null,
    val configValue: String? = null,
    val status: Int = 0
)
