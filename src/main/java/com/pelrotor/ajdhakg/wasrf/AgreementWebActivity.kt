package com.pelrotor.ajdhakg.wasrf

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ApplicationInfo
import android.net.http.SslError
import android.os.Build
import android.os.Bundle
import android.view.KeyEvent
import android.webkit.SslErrorHandler
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.androidx.basis.BasisTask
import com.androidx.utils.PlateInsideActivityUtil
import com.androidx.utils.PlateMmkvUtils
import com.diuier.ajdnmsg.ApiClient
import com.gyf.immersionbar.ImmersionBar
import com.lq.handset.jijia.R
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import app.util.common.KeyValueStore
import app.util.common.WindowHelper
import app.config.core.AppConfig
import common.util.core.ChannelUtils

class AgreementWebActivity : AppCompatActivity() {

    /**
     * Holds either a KeyValueStore key such as "user_agreement" (types 0 and 1) or a plain URL
     * (other types).
     */
    private var mUrl : String? = null
    private var mInitTitle : String? = null
    private var mType: Int = 0  //0请求协议列表，1按url对应的key加载协议，其他直接加载url
    // Cancelled in onDestroy, so a list request still running loads nothing into the destroyed page.
    private val scope = MainScope()

    /**
     * Sets the toolbar title. A non-empty mInitTitle always wins over the page's own title, so the
     * page title shows only when the title extra is missing or "".
     */
    val webChomrClient = object : WebChromeClient() {
        override fun onReceivedTitle(view: WebView?, title: String?) {
            super.onReceivedTitle(view, title)
            if (mInitTitle.isNullOrEmpty()) {
                findViewById<TextView>(R.id.ynpj).text = title
            } else {
                findViewById<TextView>(R.id.ynpj).text = mInitTitle
            }
        }
    }

    /**
     * Cancelling the handler stops the load of any page that reports an SSL error, so it never
     * renders.
     */
    val webClien = object : WebViewClient() {
        override fun onReceivedSslError(
            view: WebView?,
            handler: SslErrorHandler?,
            error: SslError?
        ) {
            handler?.cancel()
        }
    }

    /**
     * With no extras, the fields keep null, null and 0. That takes the type 0 path, and
     * loadWebView then falls into its else branch with a null mUrl.
     */
    private fun initData() {
     intent.extras?.let { getBundleExtras(it) }
            initViewsAndEvents()
    }

    // 获取协议列表并加载对应协议
    private fun getAgreementList() {
        scope.launch {
            try {
                // MainScope runs this coroutine on the main thread, so the later WebView calls
                // here happen on the UI thread.
                val apiService = ApiClient(1).apiService()
                val response = apiService.getConfig()
                // If the code is not 200 or data is null, nothing is stored. loadWebView still
                // runs and uses whatever URLs were saved before.
                if (response.code == 200 && response.data != null) {
                    // Only protocol types 1, 2, 7 and 8 are saved, and other types are ignored. A
                    // null entry matches none of them. When two entries share a type, the later
                    // one overwrites the earlier.
                    response.data.forEach { protocol ->
                        when (protocol?.protocolType) {
                            1 -> KeyValueStore.put("privacy_agreement",protocol?.protocolUrl)
                        }
                        when (protocol?.protocolType) {
                            2 -> KeyValueStore.put("user_agreement",protocol?.protocolUrl)
                        }
                        when (protocol?.protocolType) {
                            7 -> KeyValueStore.put("sdk_list_agreement",protocol?.protocolUrl)
                        }
                        when (protocol?.protocolType) {
                            8 -> KeyValueStore.put("detailed_list_agreement",protocol?.protocolUrl)
                        }
                    }
                }

                loadWebView()
            } catch (e: Exception) {
                // scope.cancel in onDestroy makes the suspended call throw, and this catch
                // receives it. isActive is then false, so only real request failures go on to
                // loadWebView.
                if (isActive) loadWebView()
            }
        }
    }

    /**
     * 初始化WebView
     */
    @SuppressLint("JavascriptInterface")
    private fun initWebView() {
        // Each findViewById call returns the same WebView, so these settings and clients all apply
        // to one view.
        val webSettings = findViewById<WebView>(R.id.jbeaz_tdev).settings
        webSettings.javaScriptEnabled = true
        webSettings.domStorageEnabled = true

        findViewById<WebView>(R.id.jbeaz_tdev) .webViewClient = webClien

        findViewById<WebView>(R.id.jbeaz_tdev) .webChromeClient = webChomrClient


        webSettings.setJavaScriptCanOpenWindowsAutomatically(true)
        //不支持缓存
        webSettings.cacheMode = WebSettings.LOAD_NO_CACHE
        //支持缩放
        webSettings.setSupportZoom(true)
        //缩放至屏幕的大小
        webSettings.useWideViewPort = true
        //支持内容重新布局
        webSettings.layoutAlgorithm = WebSettings.LayoutAlgorithm.SINGLE_COLUMN
        webSettings.displayZoomControls = true
        //设置WebView.的字体
        webSettings.defaultFontSize = (12)
        //开启调试
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT &&
            (applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0
        ) {
            WebView.setWebContentsDebuggingEnabled(true)
        }

        //设置jsbridge接口
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            // Registers the activity itself under the name "android" for page scripts, on API 17
            // and above only.
            findViewById<WebView>(R.id.jbeaz_tdev).addJavascriptInterface(this, "android")
        }
    }

    override fun finish() {
        super.finish()
    }

    /**
     * initData comes last because initWebView and the loads need the content view and the
     * status-bar setup already in place.
     */
    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)
        setContentView(setLayoutId())
        try {
            // A failure to lock portrait is swallowed so the page still opens.
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        } catch (e: Exception) {
        }
        // Paired with finishActivity on the same instance in onDestroy.
        PlateInsideActivityUtil.getInstance().addActivity(this)
        initImmersionBar()

        initData()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancels the scope before the WebView is destroyed, so a pending fetch cannot load into
        // it. Exceptions from the teardown are ignored.
        scope.cancel()
        try{
            findViewById<WebView>(R.id.jbeaz_tdev).removeAllViews()
            findViewById<WebView>(R.id.jbeaz_tdev).destroy()
        }catch (e:Exception){

        }
        PlateInsideActivityUtil.getInstance().finishActivity(this)
    }
    /**
     * 点击返回键返回上一个页面
     */
    override fun  onKeyDown( keyCode: Int, event: KeyEvent?):Boolean {
        // Back always closes the page. It never steps back through the WebView's own history.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish()
        }
        return super.onKeyDown(keyCode, event);
    }

    override fun onPause() {
        super.onPause()
        // Written on every pause, including the pause that comes just before the page closes.
        KeyValueStore.put("isFirst_main", true)
    }

    override fun onResume() {
        super.onResume()
        // resumeTimers acts on every WebView in the process, not only this one.
        findViewById<WebView>(R.id.jbeaz_tdev).resumeTimers()
        findViewById<WebView>(R.id.jbeaz_tdev).onResume()
    }

    fun initLisenter() {
        findViewById<ImageView>(R.id.zeixnfe_vyzzuts).setOnClickListener {
            finish()
        }
    }

    fun  getBundleExtras( extras: Bundle) {
        // Missing extras give "" for url and title, and 0 for type.
        mUrl=  extras.getString("url","")
        mInitTitle   = extras.getString("title","")
        mType = extras.getInt("type",0)
    }

    fun initViewsAndEvents() {

        val relativeLayout = findViewById<RelativeLayout>(R.id.iywn_joex)
        WindowHelper.adjustLayout(this, relativeLayout)
        WindowHelper.setStatusBarTransparent(this, true)

        initWebView()

        // Type 0 fetches even when URLs are already cached, so the stored values are refreshed on
        // each open.
        if (mType == 0) {
            // 处理type为0时的逻辑：重新请求协议列表
            getAgreementList()
        } else if (mType == 1) {
            // 处理type为1时的逻辑：根据url参数静默加载对应协议
                when(mUrl){
                    "privacy_agreement" -> {

                        // Both the privacy and user branches set this flag. They call
                        // uploadClickPriAgree only when the channel name contains "lm" or
                        // AppConfig.isAgreementStatus is true.
                        PlateMmkvUtils.set(getString(R.string.lbnbdlv_rwloknz), true)
                        val currentChannelName = ChannelUtils.getChannel(this)
                        if (currentChannelName.contains("lm") || AppConfig.isAgreementStatus) {
                            BasisTask.uploadClickPriAgree()
                        }

                        // A cached non-empty URL loads at once. Otherwise a fetch is made and
                        // loadWebView finishes the job, skipping the upload there because mType is
                        // 1.
                        if (!KeyValueStore.get("privacy_agreement").isNullOrEmpty()) {
                            findViewById<WebView>(R.id.jbeaz_tdev)?.loadUrl(
                                KeyValueStore.get("privacy_agreement")!!
                            )
                        }else {
                            getAgreementList()
                        }
                    }

                    "user_agreement" -> {


                        PlateMmkvUtils.set(getString(R.string.lbnbdlv_rwloknz), true)
                        val currentChannelName = ChannelUtils.getChannel(this)
                        if (currentChannelName.contains("lm") || AppConfig.isAgreementStatus) {
                            BasisTask.uploadClickPriAgree()
                        }

                        if (!KeyValueStore.get("user_agreement").isNullOrEmpty()) {
                            findViewById<WebView>(R.id.jbeaz_tdev)?.loadUrl(
                                KeyValueStore.get("user_agreement")!!
                            )
                        }  else {
                            getAgreementList()
                        }
                    }

                    "sdk_list_agreement" -> {

                        if (!KeyValueStore.get("sdk_list_agreement").isNullOrEmpty()) {
                            findViewById<WebView>(R.id.jbeaz_tdev)?.loadUrl(
                                KeyValueStore.get("sdk_list_agreement")!!
                            )
                        } else {
                            getAgreementList()
                        }
                    }

                    "detailed_list_agreement" -> {

                        if (!KeyValueStore.get("detailed_list_agreement").isNullOrEmpty()) {
                            findViewById<WebView>(R.id.jbeaz_tdev)?.loadUrl(
                                KeyValueStore.get("detailed_list_agreement")!!
                            )
                        } else {
                            getAgreementList()
                        }
                    }
                }
        } else {
            // 处理type为其他值时的默认逻辑
            mUrl?.let { findViewById<WebView>(R.id.jbeaz_tdev)?.loadUrl(it) }
        }

        initLisenter()
    }

    /**
     * Runs after each fetch, whether it succeeded or failed. For example, with mUrl
     * "user_agreement" and a response holding a type-2 entry, that URL is stored and then loaded.
     * With no type-2 entry and nothing cached, the error URL loads.
     */
    private fun loadWebView() {
        when(mUrl){
            "privacy_agreement" -> {

                PlateMmkvUtils.set(getString(R.string.lbnbdlv_rwloknz), true)
                val currentChannelName = ChannelUtils.getChannel(this)
                // The mType != 1 check stops a second upload, because the type 1 path already
                // uploaded before fetching. For type 0, this is the only upload.
                if (mType != 1 && (currentChannelName.contains("lm") || AppConfig.isAgreementStatus)) {
                    BasisTask.uploadClickPriAgree()
                }

                if (!KeyValueStore.get("privacy_agreement").isNullOrEmpty()) {
                    findViewById<WebView>(R.id.jbeaz_tdev)?.loadUrl(
                        KeyValueStore.get("privacy_agreement")!!
                    )
                }  else {
                    findViewById<WebView>(R.id.jbeaz_tdev)?.loadUrl("https://error/")
                }
            }

            "user_agreement" -> {


                PlateMmkvUtils.set(getString(R.string.lbnbdlv_rwloknz), true)
                val currentChannelName = ChannelUtils.getChannel(this)
                if (mType != 1 && (currentChannelName.contains("lm") || AppConfig.isAgreementStatus)) {
                    BasisTask.uploadClickPriAgree()
                }

                if (!KeyValueStore.get("user_agreement").isNullOrEmpty()) {
                    findViewById<WebView>(R.id.jbeaz_tdev)?.loadUrl(
                        KeyValueStore.get("user_agreement")!!
                    )
                }  else {
                    findViewById<WebView>(R.id.jbeaz_tdev)?.loadUrl("https://error/")
                }
            }

            "sdk_list_agreement" -> {

                if (!KeyValueStore.get("sdk_list_agreement").isNullOrEmpty()) {
                    findViewById<WebView>(R.id.jbeaz_tdev)?.loadUrl(
                        KeyValueStore.get("sdk_list_agreement")!!
                    )
                } else {
                    findViewById<WebView>(R.id.jbeaz_tdev)?.loadUrl("https://error/")
                }
            }

            "detailed_list_agreement" -> {

                if (!KeyValueStore.get("detailed_list_agreement").isNullOrEmpty()) {
                    findViewById<WebView>(R.id.jbeaz_tdev)?.loadUrl(
                        KeyValueStore.get("detailed_list_agreement")!!
                    )
                } else {
                    findViewById<WebView>(R.id.jbeaz_tdev)?.loadUrl("https://error/")
                }
            }

            else -> {
                findViewById<WebView>(R.id.jbeaz_tdev)?.loadUrl("https://error/")
            }
        }
    }

    fun initImmersionBar() {
        // Dark status-bar icons and a white navigation bar, applied after the layout is set in
        // onCreate.
        ImmersionBar.with(this)
            .statusBarDarkFont(true)
            .navigationBarColor(R.color.white)
            .init()
    }

    private fun setLayoutId(): Int {
        return R.layout.dmfz_iqbvgdm
    }

    companion object {
        /** Opens the page with the extras getBundleExtras reads: the agreement key (or a URL), title and type. */
        fun start(context: Context, url: String, title: String, type: Int) {
            context.startActivity(Intent(context, AgreementWebActivity::class.java)
                .putExtra("url", url).putExtra("title", title).putExtra("type", type))
        }
    }
}
