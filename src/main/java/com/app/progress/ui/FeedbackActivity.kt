/*
 * Collects a feedback message, a phone-number contact and a feedback category, and hands them to
 * FeedbackViewModel for submission. initView wires the views: the radio group sets feedbackType
 * and recolors its four options, and the submit view validates both fields before building a
 * JdBean and calling submitFeedback. The outcome returns through the feedback LiveData observed in
 * startObserve, which shows the value as a toast and closes the screen. A separate view opens a
 * reusable dialog whose button copies a fixed text to the clipboard.
 */
package com.app.progress.ui

import android.app.Dialog
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import android.widget.Toast

import androidx.constraintlayout.widget.ConstraintLayout

import com.bdkjske.akdleg.JdBean
import com.app.progress.base.BaseVMActivity
import com.lq.handset.jijia.R
import com.dramenia.FeedbackViewModel

import org.jetbrains.anko.textColor
import org.koin.androidx.viewmodel.ext.android.getViewModel

import app.util.common.isPhoneNumber
import app.util.common.KeyValueStore
import app.util.common.WindowHelper
import app.common.core.DeviceUtils
import sdk.base.common.util.StringUtils
import app.util.common.getPackageInfo
import app.util.common.postShortToast

class FeedbackActivity : BaseVMActivity<FeedbackViewModel>() {
    /**
     * Category code sent with the feedback; it starts at 1, the code of the first radio option, so
     * a submission made without touching the group is sent as 1, and the group listener later sets
     * it to 1, 2, 3 or 99.
     */
    var feedbackType = 1
    /**
     * Created on the first showContact call and kept, so later taps show the same Dialog instance
     * instead of building a new one.
     */
    private var mDialog:Dialog? = null
    /**
     * Writes the isFirst_main flag every time the screen pauses, whether or not feedback was sent.
     */
    override fun onPause() {
        super.onPause()
        KeyValueStore.put("isFirst_main", true)
    }
    override fun startObserve() {
        // Any emitted value ends the screen: it appears as a short toast and finish() follows, so
        // this message is the user's only sign of the submit result.
        mViewModel.feedback.observe(this) {
            postShortToast(it)
            finish()
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        KeyValueStore.put("isFirst4", true)
        val root = findViewById<ConstraintLayout>(R.id.iywn_joex)
        WindowHelper.adjustLayout(this,root)
        WindowHelper.setStatusBarTransparent(this, true)
        findViewById<ImageView>(R.id.zeixnfe_vyzzuts).setOnClickListener {
            finish()
        }
        //text change listener
        findViewById<EditText>(R.id.yrgiff).addTextChangedListener(object:TextWatcher{
            override fun beforeTextChanged(charSequence: CharSequence, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(charSequence: CharSequence, start: Int, before: Int, count: Int) {
                // Reads the field's current length, not the callback arguments, so once it is 200
                // or more every change repeats the toast, deletions included; for example going
                // from 199 to 200 toasts, and so does going from 201 back to 200.
                if(findViewById<EditText>(R.id.yrgiff).text.length>=200){
                    postShortToast("已达到最大输入限制")
                }
            }

            override fun afterTextChanged(editable: Editable) {

            }

        })
        findViewById<EditText>(R.id.ssryoe_jkacp).addTextChangedListener(object:TextWatcher{
            override fun beforeTextChanged(charSequence: CharSequence, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(charSequence: CharSequence, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(editable: Editable) {

            }

        })
        //RadioButton click listener
        findViewById<RadioGroup>(R.id.pdjcbw).setOnCheckedChangeListener { group, checkedId ->
            when(checkedId){
                // Each branch stores its code, gives the checked button the highlight color and
                // resets the other three to the normal color; a new option needs its own branch
                // plus a reset line in every other branch.
                R.id.ulbbny ->{
                    feedbackType = 1
                    findViewById<RadioButton>(R.id.ulbbny).textColor = resources.getColor(R.color.alaa_jzdtzzz)
                    findViewById<RadioButton>(R.id.bwxtbri_jqdn).textColor = resources.getColor(R.color.wrbbohr_srmjp)
                    findViewById<RadioButton>(R.id.ijvens).textColor = resources.getColor(R.color.wrbbohr_srmjp)
                    findViewById<RadioButton>(R.id.fjjjxg_wyfm).textColor = resources.getColor(R.color.wrbbohr_srmjp)
                }
                R.id.bwxtbri_jqdn->{
                    feedbackType = 2
                    findViewById<RadioButton>(R.id.ulbbny).textColor = resources.getColor(R.color.wrbbohr_srmjp)
                    findViewById<RadioButton>(R.id.bwxtbri_jqdn).textColor = resources.getColor(R.color.alaa_jzdtzzz)
                    findViewById<RadioButton>(R.id.ijvens).textColor = resources.getColor(R.color.wrbbohr_srmjp)
                    findViewById<RadioButton>(R.id.fjjjxg_wyfm).textColor = resources.getColor(R.color.wrbbohr_srmjp)
                }
                R.id.ijvens->{
                    feedbackType = 3
                    findViewById<RadioButton>(R.id.ulbbny).textColor = resources.getColor(R.color.wrbbohr_srmjp)
                    findViewById<RadioButton>(R.id.bwxtbri_jqdn).textColor = resources.getColor(R.color.wrbbohr_srmjp)
                    findViewById<RadioButton>(R.id.ijvens).textColor = resources.getColor(R.color.alaa_jzdtzzz)
                    findViewById<RadioButton>(R.id.fjjjxg_wyfm).textColor = resources.getColor(R.color.wrbbohr_srmjp)
                }
                R.id.fjjjxg_wyfm->{
                    // The fourth option maps to 99 rather than 4, so the category codes are not
                    // contiguous.
                    feedbackType = 99
                    findViewById<RadioButton>(R.id.ulbbny).textColor = resources.getColor(R.color.wrbbohr_srmjp)
                    findViewById<RadioButton>(R.id.bwxtbri_jqdn).textColor = resources.getColor(R.color.wrbbohr_srmjp)
                    findViewById<RadioButton>(R.id.ijvens).textColor = resources.getColor(R.color.wrbbohr_srmjp)
                    findViewById<RadioButton>(R.id.fjjjxg_wyfm).textColor = resources.getColor(R.color.alaa_jzdtzzz)
                }
            }
        }
        findViewById<ImageView>(R.id.zeixnfe_vyzzuts).setOnClickListener {
            finish()
        }
        // Checks run in order and stop at the first failure: the contact must be exactly 11
        // characters and pass isPhoneNumber, then the trimmed content and contact must be
        // non-empty; only after both is the request built.
        findViewById<TextView>(R.id.zdzvphs_njsmaq).setOnClickListener {
            //判断手机号
            if(findViewById<EditText>(R.id.ssryoe_jkacp).text.toString().length!=11||
                !isPhoneNumber(findViewById<EditText>(R.id.ssryoe_jkacp).text.toString())) {
                postShortToast("请输入正确的手机号码")
                return@setOnClickListener

            }
            //判空
            //判空不能字符串，不能只空格
            if(StringUtils.isEmpty(findViewById<EditText>(R.id.yrgiff).text.toString().trim { it <= ' ' })||
                StringUtils.isEmpty(findViewById<EditText>(R.id.ssryoe_jkacp).text.toString().trim { it <= ' ' })||findViewById<EditText>(R.id.ssryoe_jkacp).text.toString().length!=11){
                // Reached when the content is blank after trimming; trim { it <= ' ' } strips
                // spaces and control characters from both ends, so "  \n " becomes empty and is
                // rejected.
                postShortToast("反馈内容或者联系人不能为空")
                return@setOnClickListener
            }
            val info = JdBean()
            info.apply {
                appSource = "jjwnykq"
                appVersion = this@FeedbackActivity.getPackageInfo().versionName
                deviceId = DeviceUtils.getUniqueDeviceId()
                content = findViewById<EditText>(R.id.yrgiff).text.toString().trim { it <= ' ' }
                contactInformation = findViewById<EditText>(R.id.ssryoe_jkacp).text.toString().trim { it <= ' ' }
                // Inside apply the receiver is the JdBean, so the bare name would resolve to the
                // bean's own property; the this@FeedbackActivity label reads the activity's
                // selected category instead.
                feedbackType = this@FeedbackActivity.feedbackType
            }
            // No result is handled at this call; the screen reacts only to values of the feedback
            // LiveData observed in startObserve.
            mViewModel.submitFeedback(info)
        }
        findViewById<TextView>(R.id.shrxpx_lgsiy).setOnClickListener {
            showContact()
        }
    }
    /**
     * Creates the dialog once, but sets its content view and both click listeners on every call,
     * so each showing starts from a freshly set layout.
     */
    private fun showContact(){
        if(mDialog==null){
            mDialog = Dialog(this,R.style.vkfhho_hwniozk)
        }
        mDialog!!.setContentView(R.layout.xftk_zbvqqnn)
        mDialog!!.findViewById<View>(R.id.syiezp).setOnClickListener {
            mDialog!!.dismiss()
        }
        mDialog!!.findViewById<View>(R.id.qxhs).setOnClickListener {
            //复制到粘贴板
            val clip = getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            // The clip label is only metadata; the text that gets pasted is the second argument.
            val clipData = ClipData.newPlainText("Label","123456789")
            clip.setPrimaryClip(clipData)
            Toast.makeText(application,"复制成功",Toast.LENGTH_SHORT).show()
        }
        // Lets a tap outside the dialog close it, in addition to the close view.
        mDialog!!.setCanceledOnTouchOutside(true)
        mDialog!!.show()
    }
    /**
     * Resolves the view model through Koin's getViewModel extension for this activity.
     */
    override fun initVM(): FeedbackViewModel {
        return getViewModel()
    }
    /**
     * Nothing is loaded here; all setup happens in initView.
     */
    override fun initData() {

    }
    /**
     * Supplies this screen's layout resource id to BaseVMActivity.
     */
    override fun setLayoutId(): Int {
        return R.layout.ptwy_ctxvghc_cmwr
    }

}
