package common.data.core.cookbook

import android.text.TextUtils
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import app.util.common.KeyValueStore

// Cookbooks are stored as one JSON array under the "cookbook" key.
object CookbookRepository {

    fun getAll(): MutableList<CookbookBean> {
        val json = KeyValueStore["cookbook"]
        if (TextUtils.isEmpty(json)) return ArrayList()
        return Gson().fromJson(json, object : TypeToken<MutableList<CookbookBean>>() {}.type)
    }

    fun getCookbookList(): List<CookbookItem> = getAll()

    private fun save(list: List<CookbookBean>) {
        KeyValueStore["cookbook"] = if (list.isEmpty()) "" else Gson().toJson(list)
    }

    // Replaces any cookbook with the same id, then appends the new one.
    fun add(bean: CookbookBean) {
        val list = getAll()
        list.removeAll { it.id == bean.id }
        list.add(bean)
        save(list)
    }

    // Replaces the cookbook with the same id in place; an unknown id changes nothing.
    fun update(bean: CookbookBean) {
        val list = getAll()
        for (i in list.indices) {
            if (list[i].id == bean.id) list[i] = bean
        }
        save(list)
    }

    fun delete(bean: CookbookItem) {
        val list = getAll()
        list.removeAll { it.id == bean.id }
        save(list)
    }
}
