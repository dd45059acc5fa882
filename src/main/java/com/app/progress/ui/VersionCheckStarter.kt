/*
 * Builds a config request for the version-info key and checks network availability. If the network
 * is available, it launches a main-dispatcher coroutine that runs VersionCheckCoroutine and keeps
 * that job on the activity. If not, it shows the failure toast without making a request.
 */
package com.app.progress.ui

import com.bdkjske.akdleg.ConfigListRequest
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import common.util.core.ChannelUtils
import sdk.base.common.util.NetworkUtils
import app.util.common.postShortToast

/**
 * 版本检查启动器
 * 负责启动版本检查流程
 */
class VersionCheckStarter(
    private val serviceActivity: ServiceActivity
) : () -> Unit {
    
    override fun invoke() {
        checkVersion()
    }
    
    /**
     * 检查应用版本更新
     * 使用协程异步请求服务器获取版本信息
     */
    private fun checkVersion() {
        // 创建配置请求对象
        val versionConfig = Ref.ObjectRef<ConfigListRequest>().apply {
            // The request is wrapped in a Ref.ObjectRef because VersionCheckCoroutine takes one
            // and reads its element when the call is made.
            element = ConfigListRequest().apply {
                appSource = "jjwnykq"
                channelName = ChannelUtils.getChannel(serviceActivity)
                configKey = "version_message_info"
            }
        }
        
        if (NetworkUtils.isNetworkAvailable(serviceActivity)) {
            // 使用协程异步请求版本信息
            serviceActivity.versionCheckJob = CoroutineScope(Dispatchers.Main).launch {
                VersionCheckCoroutine(versionConfig, serviceActivity).run()
            }
        } else {
            postShortToast("网络连接失败")
        }
    }
}
