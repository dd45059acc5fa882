package app.util.core

import com.tencent.mmkv.MMKV

/**
 * Named stores: SharedPrefs[name] is the MMKV instance of that id, so every caller of one name
 * reads what another wrote.
 */
object SharedPrefs {

    operator fun get(name: String): Store = Store(MMKV.mmkvWithID(name))

    class Store(private val kv: MMKV) {
        fun getBoolean(key: String, default: Boolean = false): Boolean = kv.decodeBool(key, default)

        fun putBoolean(key: String, value: Boolean) {
            kv.encode(key, value)
        }

        fun getInt(key: String, default: Int = 0): Int = kv.decodeInt(key, default)

        fun putInt(key: String, value: Int) {
            kv.encode(key, value)
        }
    }
}
