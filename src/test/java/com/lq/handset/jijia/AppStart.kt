/*
 * Runs the start path once and reports on it. It builds the splash and accepts the agreement
 * dialog if one is showing. It then follows the intent the splash started into the next activity.
 * For each screen it prints the visible texts and saves a screenshot.
 */
package com.lq.handset.jijia

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.lq.handset.jijia.ui.splash.SplashActivityZs
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import stubserver.StubServer
import java.io.File
import java.io.FileOutputStream

/**
 * The app's start on this machine (README: "Start"): AppApplication through the manifest, SplashActivityZs as the
 * launcher, the backend stand-in running and app.server.url pointed at it. Prints what each screen shows and saves
 * screenshots under target/. Not a test: surefire runs it only when named (-Dtest=AppStart).
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppStart {

    @Test
    fun start() {
        // The server is stopped in finally, even when nothing follows the splash.
        val server = StubServer.start()
        try {
            val splash = Robolectric.buildActivity(SplashActivityZs::class.java).setup().get()
            ShadowLooper.idleMainLooper()
            val dialog = ShadowDialog.getLatestDialog()
            // The dialog shows only while the agreement is not yet accepted; without it the splash
            // goes straight on.
            if (dialog != null && dialog.isShowing) {
                show("SplashActivityZs: agreement dialog", dialog.window!!.decorView, "start-1-agreement.png")
                dialog.findViewById<View>(R.id.whuwm_stnuuje).performClick()
                ShadowLooper.idleMainLooper()
            }
            // println returns Unit, so this leaves start after reporting that no activity was
            // started.
            val next = shadowOf(splash).nextStartedActivity ?: return println("SplashActivityZs started nothing")
            // Building with the started intent hands its extras on to the next screen.
            val home = Robolectric.buildActivity(Class.forName(next.component!!.className) as Class<Activity>, next)
                .setup().get()
            ShadowLooper.idleMainLooper()
            show(home.javaClass.simpleName, home.window.decorView, "start-2-home.png")
        } finally {
            server.stop()
        }
    }

    private fun show(title: String, root: View, png: String) {
        println("== $title")
        printTexts(root)
        // A view that was never laid out has zero size, so 1080 by 1920 is used instead.
        val width = if (root.width > 0) root.width else 1080
        val height = if (root.height > 0) root.height else 1920
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        // Saved under the start.dir system property, which defaults to target, with parent folders
        // created as needed.
        val file = File(System.getProperty("start.dir", "target"), png)
        file.parentFile.mkdirs()
        FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("   screenshot: ${file.absolutePath}")
    }

    private fun printTexts(view: View) {
        // A hidden view is skipped along with its whole subtree, so only visible texts are
        // printed.
        if (view.visibility != View.VISIBLE) return
        if (view is TextView && view.text.isNotBlank()) println("   [${view.javaClass.simpleName}] ${view.text}")
        if (view is ViewGroup) for (i in 0 until view.childCount) printTexts(view.getChildAt(i))
    }
}
