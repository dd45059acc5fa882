package data.codec.util

import android.util.Base64

/**
 * Encoding of the account payload in its plainest form: Base64 of UTF-8 text.
 */
object DataCodec {

    @JvmStatic
    fun decode(data: String): String = String(Base64.decode(data, Base64.DEFAULT), Charsets.UTF_8)
}
