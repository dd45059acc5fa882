/*
 * Keeps bin records as one JSON array: each read parses the stored text into a new list, and each
 * add rewrites the whole array with the new record appended.
 */
package common.data.helper.store

import android.text.TextUtils
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import app.util.common.KeyValueStore
import core.db.util.dustbin.DustbinRecord

// The bin's records, stored as one JSON array under the "dustbin" key.
object DustbinStore {

    fun getList(): MutableList<DustbinRecord> {
        val json = KeyValueStore["dustbin"]
        // An empty or cleared store reads as an empty list.
        if (TextUtils.isEmpty(json)) return ArrayList()
        return Gson().fromJson(json, object : TypeToken<MutableList<DustbinRecord>>() {}.type)
    }

    fun getAll(): List<DustbinRecord> = getList()

    fun add(record: DustbinRecord) {
        val list = getList()
        list.add(record)
        KeyValueStore["dustbin"] = Gson().toJson(list)
    }

    fun clear() {
        KeyValueStore["dustbin"] = ""
    }
}
