/*
 * The feedback request body: the text, a contact and a type, plus app and device details.
 */
package com.bdkjske.akdleg

/**
 * 意见反馈请求
 */
class JdBean {
    var appSource: String? = null
    var appVersion: String? = null
    var deviceId: String? = null
    var content: String? = null
    var contactInformation: String? = null
    var feedbackType: Int = 0
}
