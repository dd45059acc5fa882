package core.battery.monitor.state

import android.text.TextUtils
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import app.util.common.KeyValueStore
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

// Battery readings by day ("yyyy-MM-dd" to the last percent seen that day), under the "charge_days" key.
object ChargeStore {

    private fun getAll(): MutableMap<String, Int> {
        val json = KeyValueStore["charge_days"]
        if (TextUtils.isEmpty(json)) return HashMap()
        return Gson().fromJson(json, object : TypeToken<HashMap<String, Int>>() {}.type)
    }

    fun save(time: Long, percent: Int) {
        val all = getAll()
        all[SimpleDateFormat("yyyy-MM-dd", Locale.US).format(Date(time))] = percent
        KeyValueStore["charge_days"] = Gson().toJson(all)
    }

    // The days of the current month that have a reading, as days of the month.
    fun getDays(): Set<Int> {
        val month = SimpleDateFormat("yyyy-MM-", Locale.US).format(Date())
        return getAll().keys.filter { it.startsWith(month) }.map { it.substring(month.length).toInt() }.toSortedSet()
    }
}
