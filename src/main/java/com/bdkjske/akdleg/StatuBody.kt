package com.bdkjske.akdleg

/**
 * New account status of the logged-in user (the token goes with the common params).
 */
data class StatuBody(var appSource: String? = null, var status: Int = 0)
