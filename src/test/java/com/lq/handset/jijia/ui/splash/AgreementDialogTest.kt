/*
 * Checks the agreement dialog that SplashActivityZs shows before the agreement is accepted. Its
 * two links open AgreementWebActivity; agreeing records acceptance and refusing leaves it unset;
 * both close the dialog and finish the splash.
 */
package com.lq.handset.jijia.ui.splash

import android.text.Spanned
import android.text.style.ClickableSpan
import android.widget.TextView
import app.config.core.AppConfig
import com.lq.handset.jijia.R
import com.pelrotor.ajdhakg.wasrf.AgreementWebActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class AgreementDialogTest {

    private fun splash(): Pair<SplashActivityZs, AgreementDialog> {
        // Reset first, since the dialog appears only while the agreement is not accepted.
        AppConfig.isAgreementStatus = false
        val a = Robolectric.buildActivity(SplashActivityZs::class.java).setup().get()
        return a to ShadowDialog.getLatestDialog() as AgreementDialog
    }

    @Test
    fun linksOpenTheAgreementsAndAgreeLetsTheSplashOn() {
        val (a, dialog) = splash()
        val text = dialog.findViewById<TextView>(R.id.vgnj_dlkjqj)
        val links = (text.text as Spanned).getSpans(0, text.length(), ClickableSpan::class.java)
        // The clickable spans come in text order, privacy first and then the user agreement, and
        // each opens the page with type 1.
        listOf("privacy_agreement", "user_agreement").forEachIndexed { i, key ->
            links[i].onClick(text)
            val page = shadowOf(a).nextStartedActivity
            assertEquals(AgreementWebActivity::class.java.name, page.component!!.className)
            assertEquals(key, page.getStringExtra("url"))
            assertEquals(1, page.getIntExtra("type", -1))
        }
        dialog.findViewById<TextView>(R.id.whuwm_stnuuje).performClick()
        assertTrue(AppConfig.isAgreementStatus)
        assertFalse(dialog.isShowing)
        assertTrue(a.isFinishing)
    }

    @Test
    fun refuseClosesTheDialogAndTheSplash() {
        val (a, dialog) = splash()
        dialog.findViewById<android.view.View>(R.id.bxrsaew).performClick()
        assertFalse(dialog.isShowing)
        assertFalse(AppConfig.isAgreementStatus)
        assertTrue(a.isFinishing)
    }
}
