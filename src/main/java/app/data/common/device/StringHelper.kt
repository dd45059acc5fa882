/*
 * Two string helpers: normalize turns null into "" through a shared StringBuffer, and keyOf
 * derives an uppercase initial from strings that start with a Latin letter.
 */
package app.data.common.device

import android.text.TextUtils

import java.util.Locale
import java.util.regex.Pattern

object StringHelper {

    var sb = StringBuffer()

    fun normalize(original: String?): String {
        // The buffer is shared object state, so it is cleared before each use.
        sb.setLength(0)
        sb.append(original ?: "")
        return sb.toString()
    }

    // Returns only the first character upper-cased if it is a Latin letter, otherwise "".
    fun keyOf(original: String?): String {
        if (original == null || TextUtils.isEmpty(original)) return ""
        var fc = original.substring(0, 1)
        if (Pattern.compile("^[A-Za-z]+$").matcher(fc).matches()) {
            fc = fc.uppercase(Locale.getDefault())
        } else {
            fc = ""
        }
        return fc
    }

}
