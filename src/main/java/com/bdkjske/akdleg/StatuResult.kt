package com.bdkjske.akdleg

/**
 * Account status the backend now keeps.
 */
data class StatuResult(val status: Int = 0)
