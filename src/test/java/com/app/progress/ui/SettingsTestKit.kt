/*
 * Shared helpers for the settings tests: a base class that runs the stub server around each test,
 * a polling wait, and short view and toast accessors.
 */
package com.app.progress.ui

import android.app.Activity
import android.os.Looper
import android.view.View
import android.widget.TextView
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Before
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import stubserver.StubServer

/** The backend stand-in runs for each test; its answers arrive on other threads. */
abstract class WithStubServer {
    lateinit var server: StubServer

    @Before
    fun startServer() {
        server = StubServer.start()
    }

    @After
    fun stopServer() {
        server.stop()
    }
}

/** Runs the main looper until [done] holds. */
fun waitFor(done: () -> Boolean) {
    // Gives up after eight seconds of wall time; each round idles the main looper and then sleeps
    // 20 ms so other threads can deliver.
    val end = System.currentTimeMillis() + 8000
    while (!done() && System.currentTimeMillis() < end) {
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(20)
    }
    // The message reports the last toast, which is null when no toast has been shown.
    assertTrue("timed out, last toast: ${toast()}", done())
}

fun Activity.tap(id: Int) = findViewById<View>(id).performClick()

fun Activity.text(id: Int) = findViewById<TextView>(id).text.toString()

fun toast(): String? = ShadowToast.getTextOfLatestToast()?.toString()
