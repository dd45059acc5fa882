/*
 * Shows a consent dialog with tappable privacy policy and user agreement links, and reports the
 * user's choice through a callback. The companion show creates the dialog, attaches the callback
 * and owner activity, then shows it. onCreate sets up the window, and initView wires the links and
 * buttons. Link taps go through Helper, which stores a flag and opens a web page. The agree button
 * only calls onAgree, while the close image calls onRefuse and then dismisses. A callback must be
 * set before either button is tapped.
 */
package com.lq.handset.jijia.ui.splash

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.lq.handset.jijia.R
import com.tools.util.PrivacyTextBuilder
import com.pelrotor.ajdhakg.wasrf.AgreementWebActivity
import app.util.common.KeyValueStore

class AgreementDialog : Dialog {

    /**
     * The dialog closes itself only after onRefuse, so an onAgree handler decides whether it goes
     * away.
     */
    interface AgreementCallBack {
        fun onAgree()
        fun onRefuse()
    }

    private var callBack: AgreementCallBack? = null

    fun setCallBack(callBack: AgreementCallBack?) {
        this.callBack = callBack
    }

    constructor(context: Context) : super(context)
    constructor(context: Context, themeResId: Int) : super(context, themeResId)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // FEATURE_NO_TITLE must be requested before setContentView.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE)
        this.setContentView(R.layout.dojnllr_luhd_crqfy)
        this.setCanceledOnTouchOutside(false)
        // With the window background cleared, only the layout's views are visible; the window
        // spans the full width but is only as tall as its content.
        this.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        this.window!!.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        this.initView()
    }

    private fun onAgreeClick(view: View?) {
        callBack!!.onAgree()
    }

    private fun onCloseClick(view: View?) {
        callBack!!.onRefuse()
        this.dismiss()
    }

    // The back key closes the owning activity instead of the dialog.
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            ownerActivity?.finish()
        }
        // Returning true for every key code, not only back, keeps all key presses away from the
        // default dialog handling, so back never cancels the dialog itself.
        return true
    }

    private fun initView() {
        Glide.with(context).load(R.mipmap.nwax_avqspl).into(findViewById<ImageView>(R.id.bxrsaew))

        val textView: TextView = findViewById(R.id.vgnj_dlkjqj)
        // A transparent highlight colour hides the tint shown when a link span is tapped.
        textView.highlightColor = Color.TRANSPARENT

        PrivacyTextBuilder.with(findViewById<TextView>(R.id.vgnj_dlkjqj))
            .append(" 在您使用我们产品前，请仔细阅读")
            .append("《隐私政策》").setForegroundColor(Color.parseColor("#2796FF")).setClickSpan(object : ClickableSpan() {
                override fun onClick(widget: View) {
                    Helper.showPrivacyPolicy(context)
                }

                override fun updateDrawState(ds: TextPaint) {
                    super.updateDrawState(ds)
                    ds.color = Color.parseColor("#2796FF") // 设置链接颜色
                    ds.isUnderlineText = true // 设置下划线
                }
            })
            .append("和")
            .append("《用户服务协议》").setForegroundColor(Color.parseColor("#2796FF")).setClickSpan(object : ClickableSpan() {
                override fun onClick(widget: View) {
                    Helper.showUserAgreement(context)
                }

                override fun updateDrawState(ds: TextPaint) {
                    super.updateDrawState(ds)
                    ds.color = Color.parseColor("#2796FF") // 设置链接颜色
                    ds.isUnderlineText = true // 设置下划线
                }
            })
            .append("全部条款。您同意隐私政策仅代表您已了解应用提供的功能。无须个人信息，即可使用基本功能服务。")
            .build()

        findViewById<TextView>(R.id.whuwm_stnuuje).setOnClickListener { v ->  onAgreeClick(v)}
        // The image that Glide loaded above also serves as the close control, so tapping it counts
        // as refusing.
        findViewById<ImageView>(R.id.bxrsaew).setOnClickListener{  v -> this.onCloseClick(v) }
    }

    object Helper {
        fun showPrivacyPolicy(context: Context) {
            // Both links set this same key before opening a page, so it records that either
            // document was opened but not which one.
            KeyValueStore.put("agreementDialogIsClick", true)
            AgreementWebActivity.start(context, "privacy_agreement", "隐私协议", 1)
        }

        fun showUserAgreement(context: Context) {
            KeyValueStore.put("agreementDialogIsClick", true)
            AgreementWebActivity.start(context, "user_agreement", "用户协议", 1)
        }
    }

    companion object {
        fun show(activity: Activity?, callBack: AgreementCallBack?): AgreementDialog? {
            // A null activity gives no dialog, and null is returned. Otherwise the activity
            // becomes the owner, so the back key can finish it.
            val dialog = if (activity == null) null else AgreementDialog(activity)
            if (dialog != null) {
                dialog.setCallBack(callBack)
                dialog.ownerActivity = activity!!
                dialog.show()
            }
            return dialog
        }
    }
}
