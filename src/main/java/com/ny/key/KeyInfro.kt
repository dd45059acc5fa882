/*
 * Fetches account settings for an app source over HTTP on a background thread and hands each entry
 * to an AccountCallBack. A JSON POST goes to a host chosen by debug flag, theme or system
 * property. The "data" field of a 200 reply is decoded by DataCodec into a JSON array. Each
 * element's "atype" picks which callback gets its keys.
 */
package com.ny.key

import android.util.Log
import data.codec.util.DataCodec
import kotlin.jvm.JvmStatic
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONArray
import org.json.JSONObject

object KeyInfro {

    @JvmStatic
    fun getAcccount(appSource: String, isDebug: Boolean, theme: String? = "sample" , callBack: AccountCallBack?=null) {
        // getAcccount returns at once, and every callback, error included, runs on this worker
        // thread.
        val thread = Thread {
            try {
                val urlHead:String = if (isDebug) "https://t-api.$theme" else "https://api.$theme"
                val url = System.getProperty("app.server.url")?.let { "$it/account/acc/as" } ?: (urlHead + ".example/account/acc/as")
                //参数对象 业务
                val bodyJson = JSONObject()
                bodyJson.put("appSource", appSource)
                val client = OkHttpClient()
                val builder = Request.Builder()
                    .addHeader("Content-Type", "application/json")
                    .url(url)
                val request = builder.post(bodyJson.toString().toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())).build()
                val response = client.newCall(request).execute()
                //服务器请求返回
                if (response.code == 200){
                    val jsonObjectAll = JSONObject(response.body!!.string())
                    // the "data" field decodes to a JSON array of account entries
                    val result = DataCodec.decode(jsonObjectAll.getString("data"))
                    val accounts = JSONArray(result)
                    for (i in 0 until accounts.length()) {
                        val account = accounts.getJSONObject(i)
                        // Unknown types are skipped. A missing key throws mid-loop, so error()
                        // follows callbacks already made.
                        when (account.getString("atype")) {
                            "1" -> callBack?.zijieInfro( account.getString("ak"), account.getString("sk"))
                            "2" -> callBack?.baiduInfro( account.getString("ak"),account.getString("sk"))
                            "3" -> callBack?.callshowInfro(account.getString("appKey"))
                            "4" -> callBack?.jishuInfro(account.getString("appKey"))
                        }
                    }

                } else {
                    // A non-200 reply invokes no callback at all.
                    response.close()
                }
            } catch (e: Exception) {
                // Network, JSON and decode failures all end here.
                Log.e("dst:", "request error " + e.message)
                callBack?.error()
            }
        }
        thread.start()

    }
}
