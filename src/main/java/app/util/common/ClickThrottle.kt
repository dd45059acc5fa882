/*
 * Forwards a view's clicks to a callback, keeping the first click and dropping any others within
 * two seconds of it.
 */
package app.util.common

import android.view.View

import com.jakewharton.rxbinding.view.RxView

import java.util.concurrent.TimeUnit

object ClickThrottle {

    @JvmField
    var handler: ClickCallback? = null

    fun throttleClicks(view: View, onEvent: ClickCallback) {
        RxView
            .clicks(view)
            /////2초 쓰로틀링.  2초 안에 든 이벤트를 버리는 기능
            .throttleFirst(2L, TimeUnit.SECONDS)
            .subscribe { onEvent.onClick() }
    }

    /**
     * A fun interface, so Kotlin callers can pass a lambda.
     */
    fun interface ClickCallback {
        fun onClick()
    }


}
