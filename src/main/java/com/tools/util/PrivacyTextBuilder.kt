package com.tools.util

import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.widget.TextView
import androidx.annotation.ColorInt

/**
 * Builds a TextView's text piece by piece; a colour or click span applies to the piece appended last.
 */
class PrivacyTextBuilder private constructor(private val textView: TextView) {
    private val text = SpannableStringBuilder()
    private var start = 0

    fun append(piece: CharSequence) = apply {
        start = text.length
        text.append(piece)
    }

    fun setForegroundColor(@ColorInt color: Int) = span(ForegroundColorSpan(color))

    fun setClickSpan(clickSpan: ClickableSpan) = span(clickSpan)

    private fun span(what: Any) = apply {
        text.setSpan(what, start, text.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    }

    /** Sets the text; links only answer taps with LinkMovementMethod. */
    fun build() {
        textView.text = text
        textView.movementMethod = LinkMovementMethod.getInstance()
    }

    companion object {
        fun with(textView: TextView) = PrivacyTextBuilder(textView)
    }
}
