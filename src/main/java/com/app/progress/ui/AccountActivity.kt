/*
 * Shows the account screen: a title bar padded below the status bar, a back button that finishes
 * the activity, and the stored login phone, masked when logged in or else 未登录.
 */
package com.app.progress.ui

import android.os.Bundle
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.app.progress.base.BaseActivity
import com.lq.handset.jijia.R
import app.util.common.KeyValueStore
import app.util.common.WindowHelper
import app.util.common.isLoggedIn
import app.util.common.maskPhone

/**
 * 账号: the logged-in phone number, masked, or "未登录".
 */
class AccountActivity : BaseActivity() {

    override fun initView(savedInstanceState: Bundle?) {
        WindowHelper.adjustLayout(this, findViewById<RelativeLayout>(R.id.iywn_joex))
        findViewById<TextView>(R.id.ynpj).text = "账号"
        findViewById<ImageView>(R.id.zeixnfe_vyzzuts).setOnClickListener { finish() }
    }

    override fun initData() {
        // The phone comes from the app's key-value store under login_phone; an absent key passes
        // an empty string to maskPhone.
        findViewById<TextView>(R.id.settings_account_phone).text =
            if (isLoggedIn()) maskPhone(KeyValueStore.getString("login_phone")) else "未登录"
    }

    override fun setLayoutId(): Int = R.layout.settings_account
}
