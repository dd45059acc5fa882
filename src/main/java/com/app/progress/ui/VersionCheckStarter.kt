package com.app.progress.ui

import com.model.bean.ConfigRequest
import com.device.network.isNetworkAvailable
import kotlin.jvm.internal.Ref
import base.toast.core.ToastUtils
import base.util.core.ChannelUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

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
        val versionConfig = Ref.ObjectRef<ConfigRequest>().apply {
            // The request is wrapped in Ref.ObjectRef, and the coroutine reads it through element.
            element = ConfigRequest().apply {
                appSource = "jjwnykq"
                channelName = ChannelUtils.getChannel(serviceActivity)
                // The server's configValue for this key is parsed as VersionInfo.
                configKey = "version_message_info"
            }
        }
        
        // When offline, nothing is launched and versionCheckJob keeps its previous value.
        if (isNetworkAvailable()) {
            // 使用协程异步请求版本信息
            val job = CoroutineScope(Dispatchers.Main).launch {
                // Runs on the main dispatcher, so the dialogs and toasts reach the UI thread.
                VersionCheckCoroutine(versionConfig, serviceActivity).run()
            }
            
            // 保存协程任务
            serviceActivity.versionCheckJob = job
        } else {
            ToastUtils.showToastDefault("网络连接失败")
        }
    }
}
