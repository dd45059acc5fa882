/*
 * The entry screen, routed by the stored agreement flag. If already agreed, HomeActivity opens at
 * once. If not, third-party SDK setup runs only after the user agrees in the dialog, and refusing
 * closes the screen.
 */
package com.lq.handset.jijia.ui.splash

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import app.config.core.AppConfig
import com.app.di.AppApplication
import com.pelrotor.progress.HomeActivity

/**
 * 启动页：已同意协议直接进入首页，否则先弹出协议弹窗
 */
class SplashActivityZs : AppCompatActivity() {

    private var agreementDialog: AgreementDialog? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (AppConfig.isAgreementStatus) {
            openHome()
            // Return early so no dialog is built once the flag is set.
            return
        }
        agreementDialog = AgreementDialog.show(this, object : AgreementDialog.AgreementCallBack {
            override fun onAgree() {
                agreementDialog?.dismiss()
                // Set before the SDK setup, so the next launch skips the dialog.
                AppConfig.isAgreementStatus = true
                (application as AppApplication).initThridSdk()
                openHome()
            }

            override fun onRefuse() {
                finish()
            }
        })
    }

    private fun openHome() {
        startActivity(Intent(this, HomeActivity::class.java))
        // Finished so that going back from home does not return here.
        finish()
    }
}
