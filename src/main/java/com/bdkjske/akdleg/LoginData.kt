package com.bdkjske.akdleg

/**
 * Login or guest registration answer.
 */
data class LoginData(val token: String = "")
