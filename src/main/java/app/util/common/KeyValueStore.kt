package app.util.common

import com.tencent.mmkv.MMKV

/**
 * The app's one key-value store: MMKV's default instance, the same one PlateMmkvUtils uses, so a
 * key written under one name is read under any other.
 */
object KeyValueStore {

    private val kv: MMKV
        get() = MMKV.defaultMMKV()

    // Kept under the value's own type; null removes the key.
    fun put(key: String, value: Any?) {
        when (value) {
            null -> kv.removeValueForKey(key)
            is Boolean -> kv.encode(key, value)
            is Int -> kv.encode(key, value)
            is Long -> kv.encode(key, value)
            is Float -> kv.encode(key, value)
            else -> kv.encode(key, value.toString())
        }
    }

    fun putBoolean(key: String, value: Boolean) = put(key, value)

    fun putInt(key: String, value: Int) = put(key, value)

    fun getBoolean(key: String, default: Boolean = false): Boolean = kv.decodeBool(key, default)

    fun getInt(key: String, default: Int = 0): Int = kv.decodeInt(key, default)

    fun getString(key: String, default: String = ""): String = kv.decodeString(key, default) ?: default

    operator fun get(key: String): String = getString(key)

    operator fun set(key: String, value: String?) = put(key, value)
}
