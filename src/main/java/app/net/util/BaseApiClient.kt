/*
 * Builds Retrofit service proxies over an OkHttp client that passes a map of device, app version,
 * channel and login values to CommonParamsInterceptor and swaps each response body for an
 * in-memory copy. Each createService call builds a fresh client, which rebuilds that map, and then
 * lets a subclass adjust the builder through configureClient. Subclasses may also override
 * getCommonParams.
 */
package app.net.util

import android.annotation.SuppressLint
import com.app.di.AppApplication
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.ResponseBody.Companion.toResponseBody
import okhttp3.logging.HttpLoggingInterceptor
import java.util.Locale
import java.util.concurrent.TimeUnit

import retrofit2.Retrofit

import app.common.core.DeviceUtils
import app.util.common.KeyValueStore
import common.util.core.ChannelUtils
import app.util.common.getPackageInfo

/**
 * API客户端基类
 */
abstract class BaseApiClient {

    companion object {
        const val TIMEOUT_SECONDS = 15
    }

    /**
     * Buffers the whole body as a String, so a large response sits fully in memory; a null body
     * passes through as null, and the rebuilt body keeps the original content type.
     */
    @SuppressLint("BinaryOperationInTimber")
     val bodyInterceptor = Interceptor { chain ->
        val request = chain.request()

        // 执行请求
        val response = chain.proceed(request)

        val rawBody = response.body

        // 读取完整 body 内容
        val contentType = rawBody?.contentType()
        val bodyString = rawBody?.string() // 读取为 String（会消耗原 body）


        // 构造一个 **可再次读取的新 ResponseBody**
        val newBody = bodyString?.toResponseBody(contentType)

        // 返回新的 response（原 response 不可再读）
        response.newBuilder()
            .body(newBody)
            .build()
    }
    /**
     * 创建OkHttpClient
     */
    private fun buildClient(): OkHttpClient {
        val builder = OkHttpClient.Builder()
        // 添加日志拦截器
        val loggingInterceptor = HttpLoggingInterceptor().apply {
            level = HttpLoggingInterceptor.Level.BASIC
        }
        // Application interceptors run in the order they are added, so on the way back the logging
        // interceptor gets the response already rebuilt by bodyInterceptor; BASIC level logs only
        // the request and response lines.
        builder.addInterceptor(CommonParamsInterceptor(getCommonParams()))
            .addInterceptor(loggingInterceptor)
            .addInterceptor(bodyInterceptor)
            .connectTimeout(TIMEOUT_SECONDS.toLong(), TimeUnit.SECONDS)
            .readTimeout(TIMEOUT_SECONDS.toLong(), TimeUnit.SECONDS)
        // 调用子类自定义配置
        configureClient(builder)
        // The builder already holds any changes from configureClient, which are added after the
        // three interceptors and can override the 15-second timeouts.
        return builder.build()
    }

    /**
     * 创建服务接口
     * @param serviceClass 服务接口类
     * @param type 传给 UrlProvider 的地址类型
     * @return 服务接口代理实例
     */
    fun <S> createService(serviceClass: Class<S>, type: Int): S {
        return Retrofit.Builder().client(buildClient())
            .addConverterFactory(retrofit2.converter.gson.GsonConverterFactory.create())
            .baseUrl(UrlProvider.getUrl(type))
            .build()
            .create(serviceClass)
    }
    // 公共参数

    open fun getCommonParams(): Map<String, Any>? {
        val commonParams = hashMapOf<String, Any>()
        val name = DeviceUtils.getManufacturer().lowercase(Locale.getDefault())
        commonParams["brand"] = name
        commonParams["reqAppSource"] = "jjwnykq"
        commonParams["reqimei"] = ""
        // 当前时间戳（毫秒级）
        val timestamp = System.currentTimeMillis()
        // The timestamp is taken when buildClient builds this map.
        commonParams["reqtime"] = timestamp

        // 版本号：去掉版本名中的点后转为整数
        val currentVersion =
            AppApplication.CONTEXT.getPackageInfo().versionName.replace(".", "").toInt()
        // Dots are removed before parsing, so 1.2.3 becomes 123; a version name with any other
        // non-digit character makes toInt throw NumberFormatException.
        commonParams["appver"] = currentVersion
        val channel = ChannelUtils.getChannel(AppApplication.CONTEXT)
        // 渠道号
        commonParams["channel"] = channel

        // 登录令牌（存在时才添加）
        val loginToken = KeyValueStore.getString("login_token")
        // The token entry is added only when a non-empty value is stored, so without a login the
        // map has no token key.
        if (!loginToken.isNullOrEmpty()) {
            commonParams["token"] = KeyValueStore.getString("login_token")
        }

        return commonParams
    }

    /**
     * 自定义客户端配置
     * @param builder OkHttpClient构建器
     */
    abstract fun configureClient(builder: OkHttpClient.Builder)
}
