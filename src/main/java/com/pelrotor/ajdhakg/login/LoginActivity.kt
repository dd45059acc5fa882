/*
 * Runs SMS login for a phone number. The send-code button checks the network and the number, asks
 * SmsLoginViewModel for a code, and starts a main-looper countdown that blocks resends through
 * canSMS. The login button checks consent, the number and a four-digit code before calling
 * loginAction, and calls getToken first when no token is stored. Results come back through the
 * view model's LiveData in startObserve; on success it saves the token, a login flag and the
 * phone, posts a LoginStatusEvent and finishes with result 200. Text watchers on both fields keep
 * the login button's enabled state in step.
 */
package com.pelrotor.ajdhakg.login

import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.text.Editable
import android.text.TextPaint
import android.text.TextWatcher
import android.text.style.ClickableSpan
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import com.app.progress.base.BaseVMActivity
import com.lq.handset.jijia.R
import com.model.bean.LoginStatusEvent
import com.diuier.ajdnmsg.ApiClient
import com.tools.util.PrivacyTextBuilder

import app.util.common.isPhoneNumber
import com.pelrotor.ajdhakg.wasrf.AgreementWebActivity

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.jetbrains.anko.textColor
import org.koin.androidx.viewmodel.ext.android.getViewModel
import app.util.common.KeyValueStore
import app.util.common.postShortToast
import app.util.common.WindowHelper
import app.util.common.ClickThrottle
import app.common.core.DeviceUtils
import sdk.base.common.util.NetworkUtils

class LoginActivity : BaseVMActivity<SmsLoginViewModel>() {
    /**
     * Seconds left in the resend countdown, reset to 60 on each send. The handler decrements
     * before drawing, so the first label shows 59s.
     */
    var time: Int = 60
    /**
     * The handler acts only on this message code and ignores all others.
     */
    val TIME_MESSAGE: Int = 1

    /**
     * Runs on the main looper, so it can update views directly. Each TIME_MESSAGE is one tick:
     * while time stays above zero, it schedules the next tick one second later and shows the
     * greyed label. At zero it clears pending messages, restores the label and its colour, and
     * sets canSMS back to true. Starting from 60, the label reads 59s at once, and sending is
     * allowed again about 59 seconds after the tap.
     */
    private val handler: Handler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            if (msg.what == TIME_MESSAGE) {
                time -= 1
                if (time > 0) {
                    canSMS = false
                    sendEmptyMessageDelayed(TIME_MESSAGE, 1000L)
                    findViewById<TextView>(R.id.ymdem).setText("重新获取（" + time + "s）")
                    findViewById<TextView>(R.id.ymdem).textColor = Color.parseColor("#CCCCCC")
                } else {
                    canSMS = true
                    removeCallbacksAndMessages(null)
                    findViewById<TextView>(R.id.ymdem).setText("重新获取")
                    findViewById<TextView>(R.id.ymdem).textColor = Color.parseColor("#383838")
                }
            }
        }
    }
    /**
     * Blocks resending while the countdown runs. Every tick with time above zero sets it to false;
     * reaching zero sets it back to true.
     */
    var canSMS: Boolean = true

    override fun initVM(): SmsLoginViewModel {
        // Resolves the view model through Koin with no qualifier and no parameters.
        return getViewModel(SmsLoginViewModel::class, null, null)
    }

    override fun setLayoutId(): Int {
        return R.layout.oeinwy_ejdzyio
    }

    override fun initData() {
    }

    override fun startObserve() {
        val viewModel = mViewModel
        // The phone that is saved is read and trimmed from the input field at the moment the
        // result arrives.
        viewModel.userBean.observe(this) {
            if (it != null) {
                KeyValueStore.put("login_token", it.token)
                KeyValueStore.put("is_login", true)
                KeyValueStore.put("login_phone", findViewById<EditText>(R.id.ssryoe_jkacp).getText().toString().trim())
                // Other subscribers learn of the login through this event. Result 200 separates a
                // finished login from leaving through the close button, which finishes without
                // setting a result.
                LoginStatusEvent("isLogin").let { EventBus.getDefault().post(it) }
                setResult(200)
                finish()
            }
        }
        viewModel.userBeanError.observe(this) {
            // An error text containing the token-expiry marker calls getToken instead of showing a
            // toast; getToken retries the login once it gets a new token. Any other non-empty
            // error is shown as a toast unchanged.
            if (!it.isNullOrEmpty() && it.contains("token过期")) {
                getToken()
                return@observe
            }
            if (!it.isNullOrEmpty()) {
                postShortToast(it)
            }
        }
        // Any value emitted here counts as a successful send, whatever its content.
        viewModel.sms.observe(this) {
            postShortToast("短信发送成功")
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        // Sets this flag to true each time the screen is created.
        KeyValueStore.put("isFirst4", true)
        WindowHelper.adjustLayout(this, findViewById<RelativeLayout>(R.id.iywn_joex))
        WindowHelper.setStatusBarTransparent(this, true)
        // Paired with the unregister in onDestroy. EventBus rejects a subscriber class that has no
        // @Subscribe method, and onEvent provides one.
        EventBus.getDefault().register(this)
        findViewById<ImageView>(R.id.zeixnfe_vyzzuts).setOnClickListener { finish() }
        // The agreement checkbox starts unchecked. Its selected state is the only record of
        // consent, and checkAgree reads it.
        findViewById<ImageView>(R.id.aqntfcv_fzle).setSelected(false)
        // Builds the consent line with two clickable spans that open the agreement pages. Each
        // span's updateDrawState takes the link colour from resources and removes the underline.
        PrivacyTextBuilder.with(
            findViewById<TextView>(R.id.ihim_pitxa)
        )
            .append("登录即表示同意")
            .append("《用户协议》")
            .setForegroundColor(Color.parseColor("#4989FF"))
            .setClickSpan(object : ClickableSpan() {
                override fun onClick(v: View) {
                    AgreementWebActivity.start(this@LoginActivity, "user_agreement", "用户协议", 0)
                }

                override fun updateDrawState(ds: TextPaint) {
                    super.updateDrawState(ds)
                    ds.setColor(getResources().getColor(R.color.ogitcyw))
                    ds.setUnderlineText(false)
                }
            })
            .append("和")
            .append("《隐私政策》")
            .setForegroundColor(Color.parseColor("#4989FF"))
            .setClickSpan(object : ClickableSpan() {
                override fun onClick(v: View) {
                    AgreementWebActivity.start(this@LoginActivity, "privacy_agreement", "隐私协议", 0)
                }

                override fun updateDrawState(ds: TextPaint) {
                    super.updateDrawState(ds)
                    ds.setColor(getResources().getColor(R.color.ogitcyw))
                    ds.setUnderlineText(false)
                }
            })
            .build()
        // Each tap flips the consent state.
        findViewById<ImageView>(R.id.aqntfcv_fzle).setOnClickListener {
            val old: Boolean = findViewById<ImageView>(R.id.aqntfcv_fzle).isSelected()
            findViewById<ImageView>(R.id.aqntfcv_fzle).setSelected(!old)
        }
        ClickThrottle.throttleClicks(findViewById<TextView>(R.id.ymdem), object : ClickThrottle.ClickCallback {
            override fun onClick() {
                // Checks run in this order: network, then an 11-digit number that passes
                // isPhoneNumber. A tap during a running countdown returns silently, without a
                // toast.
                if (!NetworkUtils.isNetworkAvailable(this@LoginActivity)) {
                    postShortToast("网络请求错误，请检查网络状态")
                    return
                }
                if (findViewById<EditText>(R.id.ssryoe_jkacp).getText().toString().length == 11
                    && isPhoneNumber(
                        findViewById<EditText>(R.id.ssryoe_jkacp).getText().toString()
                    )
                ) {
                    if (!canSMS) {
                        return
                    }
                    val params: MutableMap<String, Any> = LinkedHashMap<String, Any>()
                    params.put("reqAppSource", "jjwnykq")
                    params.put("deviceId", DeviceUtils.getUniqueDeviceId())
                    mViewModel.getSMS(
                        params,
                        findViewById<EditText>(R.id.ssryoe_jkacp).getText().toString(), "login"
                    )
                    // The countdown starts as soon as the request is issued, not when it succeeds.
                    // Focus then moves to the code field.
                    time = 60
                    handler.sendEmptyMessage(TIME_MESSAGE)
                    findViewById<EditText>(R.id.stll_jrfi).requestFocus()
                    return
                }
                postShortToast("请输入正确的手机号码")
            }
        })
        ClickThrottle.throttleClicks(findViewById<TextView>(R.id.vyzfc), object : ClickThrottle.ClickCallback {
            override fun onClick() {
                // Checks run in this order: consent, phone, four-character code, network. Each
                // failure shows its own toast and stops. With no stored token, getToken fetches
                // one and then calls loginAction itself.
                if (!checkAgree()) {
                    return
                }
                if ((findViewById<EditText>(R.id.ssryoe_jkacp).getText().toString().length != 11
                            || !isPhoneNumber(
                        findViewById<EditText>(R.id.ssryoe_jkacp).getText().toString()
                    ))
                ) {
                    postShortToast("请输入正确的手机号码")
                    return
                }
                if (findViewById<EditText>(R.id.stll_jrfi).getText().toString().length != 4) {
                    postShortToast("请输入正确的验证码")
                    return
                }
                if (!NetworkUtils.isNetworkAvailable(this@LoginActivity)) {
                    postShortToast("网络请求错误，请检查网络状态")
                    return
                }
                if (KeyValueStore.getString("login_token").isNullOrEmpty()) {
                    getToken()
                } else {
                    loginAction()
                }
            }
        })
        // Both watchers recompute the login button's enabled state on every edit.
        findViewById<EditText>(R.id.ssryoe_jkacp).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {
            }

            override fun onTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {
                checkBtnEable()
            }

            override fun afterTextChanged(editable: Editable?) {
            }
        })
        findViewById<EditText>(R.id.stll_jrfi).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {
            }

            override fun onTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {
                checkBtnEable()
            }

            override fun afterTextChanged(editable: Editable?) {
            }
        })
    }

    /**
     * Shows a toast when consent is missing, then returns the checkbox's selected state.
     */
    fun checkAgree(): Boolean {
        if (!findViewById<ImageView>(R.id.aqntfcv_fzle).isSelected()) {
            postShortToast("登录需要同意用户协议")
        }
        return findViewById<ImageView>(R.id.aqntfcv_fzle).isSelected()
    }

    /**
     * 检验按钮是否可用
     */
    private fun checkBtnEable() {
        val phone: String = findViewById<EditText>(R.id.ssryoe_jkacp).getText().toString().trim()
        val code: String = findViewById<EditText>(R.id.stll_jrfi).getText().toString().trim()
        // For example, an 11-digit number that passes isPhoneNumber with the code "1234" enables
        // the button; a three-character code leaves it disabled.
        findViewById<TextView>(R.id.vyzfc).setEnabled(phone.length == 11 && isPhoneNumber(phone) && code.length == 4)
    }

    /**
     * Asks for a token, sending the stored one when present. A new token is saved and login is
     * retried only on code 200 with non-null data; a failed request shows the network error toast.
     */
    private fun getToken() {
        val data: MutableMap<String, Any> = LinkedHashMap<String, Any>()
        data.put("appSource", "jjwnykq")
        data.put("reqimei", DeviceUtils.getUniqueDeviceId())
        if (!KeyValueStore.getString("login_token").isNullOrEmpty()) {
            data.put("token", KeyValueStore.getString("login_token"))
        }
        // Uses a new scope on the main dispatcher for each call, so loginAction and the toast run
        // on the UI thread. This scope is not tied to the activity's lifecycle.
        CoroutineScope(Dispatchers.Main).launch {
            try {
                val response = ApiClient(1).apiService().touristsRegisterOrGetInfo(data, DeviceUtils.getUniqueDeviceId())
                if (response.code == 200 && response.data != null) {
                    KeyValueStore.put("login_token", response.data.token)
                    loginAction()
                }
            } catch (e: Exception) {
                postShortToast("网络请求错误，请检查网络状态")
            }
        }
    }

    private fun loginAction() {
        // Sends the stored token when there is one, and puts the same device id under both
        // deviceId and reqimei. The outcome arrives through userBean or userBeanError in
        // startObserve.
        val data: MutableMap<String, Any> = LinkedHashMap<String, Any>()
        data.put("deviceId", DeviceUtils.getUniqueDeviceId())
        data.put("reqAppSource", "jjwnykq")
        data.put("reqimei", DeviceUtils.getUniqueDeviceId())
        if (!KeyValueStore.getString("login_token").isNullOrEmpty()) {
            data.put("token", KeyValueStore.getString("login_token"))
        }
        mViewModel.login(
            data,
            findViewById<EditText>(R.id.ssryoe_jkacp).getText().toString(),
            findViewById<EditText>(R.id.stll_jrfi).getText().toString()
        )
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops the send-code countdown, which would otherwise go on updating this screen's views.
        handler.removeCallbacksAndMessages(null)
        EventBus.getDefault().unregister(this)
    }

    /**
     * Has an empty body; it satisfies EventBus's need for a subscriber method in this class.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: LoginStatusEvent) {
    }

    override fun onPause() {
        super.onPause()
        // Sets this flag to true whenever the screen leaves the foreground.
        KeyValueStore.put("isFirst_main", true)
    }
}
