/*
 * Displays an about screen with a fixed title and the installed app version, and closes itself
 * when the back button is tapped. Opening it (initView) and pausing it (onPause) each write a true
 * flag to KeyValueStore, under different keys.
 */
package com.app.progress.ui

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.app.progress.base.BaseActivity
import com.lq.handset.jijia.R
import app.util.common.KeyValueStore
import app.util.common.WindowHelper
import app.util.common.getPackageInfo

class AboutActivity : BaseActivity() {


    override fun onPause() {
        super.onPause()
        KeyValueStore.put("isFirst_main", true)
    }

    override fun initData() {
        val titleBar = findViewById<RelativeLayout>(R.id.iywn_joex)
        WindowHelper.adjustLayout(this, titleBar)

        val tvTitle = findViewById<TextView>(R.id.ynpj)
        tvTitle.text = "关于我们"

        findViewById<TextView>(R.id.ynscqb_sdpxmg).apply {
            // Prefixes the version name with V, so versionName 2.3.1 shows as V2.3.1.
            text = "V${getPackageInfo().versionName}"
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        KeyValueStore.put("isFirst4", true)
        val backBtn = findViewById<ImageView>(R.id.zeixnfe_vyzzuts)
        // 后退点击
        backBtn.setOnClickListener { onBackClick(it)}
    }



    override fun setLayoutId(): Int = R.layout.qfollph_jnld

    private fun onBackClick(view: View) {
        finish()
    }


}
