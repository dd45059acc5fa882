/*
 * When invoked, stores the push-notification switch state captured at construction under the
 * "isPush" key.
 */
package com.app.progress.ui

import app.util.common.KeyValueStore


/**
 * 推送设置保存器
 * 保存推送开关状态
 */
class PushSettingSaver(
    private val isChecked: Boolean
) : () -> Unit {
    
    override fun invoke() {
        saveSetting()
    }
    
    private fun saveSetting() {
        KeyValueStore.put("isPush", isChecked)
    }
}
