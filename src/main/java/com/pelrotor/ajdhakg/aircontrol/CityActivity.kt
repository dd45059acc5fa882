/*
 * Inflates layout zaya_omuhuev_uyhz, lets WindowHelper adjust its title bar, and closes the screen
 * when the zeixnfe_vyzzuts image is tapped.
 */
package com.pelrotor.ajdhakg.aircontrol

import android.os.Bundle
import android.widget.ImageView
import android.widget.RelativeLayout
import com.app.progress.base.BaseActivity
import com.lq.handset.jijia.R
import app.util.common.WindowHelper

class CityActivity : BaseActivity() {
    override fun initView(savedInstanceState: Bundle?) {
        val titleBar = findViewById<RelativeLayout>(R.id.iywn_joex)
        WindowHelper.adjustLayout(this, titleBar)
        findViewById<ImageView>(R.id.zeixnfe_vyzzuts).setOnClickListener { finish() }
    }

    override fun setLayoutId(): Int {
        return R.layout.zaya_omuhuev_uyhz
    }

    /**
     * No data is loaded, so the screen shows only its layout.
     */
    override fun initData() {}
}
