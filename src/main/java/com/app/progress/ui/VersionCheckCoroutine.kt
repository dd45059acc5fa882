/*
 * Asks the server for the version config and parses its config value as JSON version info. When
 * the server version is newer than the installed versionName, it shows an update dialog on the
 * activity. Non-200 responses, null data, an empty config value, a status other than 1 and a
 * current version all end in an up-to-date toast. In the empty-config and failed-response paths,
 * isNeedLogin can claim the response first. Any exception other than cancellation becomes a
 * network-failure toast.
 */
package com.app.progress.ui

import com.bdkjske.akdleg.ConfigListRequest
import com.model.bean.VersionInfo
import com.diuier.ajdnmsg.ApiClient
import com.google.gson.Gson
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CancellationException
import base.dialog.core.VersionUpdateDialog
import app.util.common.VersionUtil
import app.util.common.getPackageInfo
import app.util.common.postShortToast
import app.util.common.isNeedLogin

/**
 * 版本检查协程
 * 负责通过协程异步请求服务器获取版本信息
 * 并处理版本更新逻辑
 */
class VersionCheckCoroutine(
    private val bean: Ref.ObjectRef<ConfigListRequest>,
    private val serviceActivity: ServiceActivity
) {
    
    /**
     * It is a suspend function, so it must run inside a coroutine. VersionCheckStarter launches it
     * on Dispatchers.Main, where the dialog is built and shown.
     */
    suspend fun run() {
        try {
            // 发起版本检查请求
            val response = ApiClient(1).apiService().configInfoList(bean.element)
            
            // Only a 200 code with a data body continues. Anything else goes to the login check
            // and the up-to-date toast in the outer else.
            if (response.code == 200 && response.data != null) {
                // 提取服务器返回的配置值
                val configValue = response.data.configValue
                
                // A null or empty config value is handled like a failed response, not as a parse
                // error.
                if (!configValue.isNullOrEmpty()) {
                    // 解析服务器返回的版本数据
                    val versionData = Gson().fromJson(
                        configValue,
                        VersionInfo::class.java
                    )
                    
                    // 检查版本信息是否有效
                    if (response.data.status == 1) {
                        // 版本数据缺失时不做任何提示
                        if (versionData != null && versionData.versionId != null) {
                            // 获取当前应用版本信息
                            val currentVersion = serviceActivity.getPackageInfo().versionName
                            // This block is reached only with a non-null versionId. If Gson
                            // returns null or versionId is missing, the status-1 path ends
                            // silently, with no toast and no dialog.
                            val serverVersion = versionData.versionId
                            
                            // 比较版本号，判断是否需要更新
                            if (VersionUtil.needsUpdate(currentVersion, serverVersion)) {
                                // This holds the same value as serverVersion and becomes the
                                // dialog's version argument.
                                val newestVersion = versionData.versionId
                                // These fields are not checked first. A null throws an exception,
                                // and the catch below turns it into the failure toast.
                                val versionBody = versionData.versionBody!!
                                val downloadUrl = versionData.downloadUrl!!
                                val mustUpdate = versionData.mustUpdate!!
                                
                                // 创建版本更新对话框并显示
                                serviceActivity.versionDialog = VersionUpdateDialog(
                                    serviceActivity,
                                    newestVersion,
                                    versionBody,
                                    downloadUrl,
                                    mustUpdate
                                )
                                
                                // The dialog is stored in the activity's versionDialog field,
                                // which replaces any earlier reference before it is shown.
                                serviceActivity.versionDialog!!.show()
                            } else {
                                postShortToast("您已是最新版本")
                            }
                        }
                    } else {
                        // With any status other than 1, the versions are never compared, yet the
                        // user is still told the app is current.
                        postShortToast("您已是最新版本")
                    }
                } else {
                    // If isNeedLogin accepts the code and message, the function returns without a
                    // toast. A null message is passed as an empty string.
                    if (isNeedLogin(response.code, response.message ?: "")) {
                        return
                    }
                    postShortToast("您已是最新版本")
                }
            } else {
                // This is the same login check, applied to non-200 codes and to a 200 response
                // with null data.
                if (isNeedLogin(response.code, response.message ?: "")) {
                    return
                }
                postShortToast("您已是最新版本")
            }
        } catch (e: Exception) {
            // A cancelled check (the screen closed) shows nothing; network, parse and null-field
            // failures end in the failure message.
            if (e is CancellationException) throw e
            postShortToast("网络连接失败")
        }
    }
}
