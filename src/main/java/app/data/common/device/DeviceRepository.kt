/*
 * Keeps the device list in KeyValueStore, parsing it with Gson on each read of items and rewriting
 * the whole list on each change. Each mutator reads a fresh list, edits it, then passes it to
 * saveItems, so changes made only to a list from items are not stored.
 */
package app.data.common.device

import android.text.TextUtils

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

import app.util.common.KeyValueStore

// Devices are stored as one JSON array under the "device" key.
object DeviceRepository {

    @get:JvmStatic
    val items: java.util.ArrayList<DeviceItem>
        get() {
            val json = KeyValueStore["device"]
            // An empty value yields a new empty list, which matches saveItems writing "" when the
            // list is empty.
            if (TextUtils.isEmpty(json)) return ArrayList()

            val type = object : TypeToken<List<DeviceItem>>() {}.type
            return Gson().fromJson(json, type)
        }

    private fun saveItems(items: List<DeviceItem>) {
        if (items.isEmpty()) {
            KeyValueStore["device"] = ""
        } else {
            KeyValueStore["device"] = Gson().toJson(items)
        }
    }

    fun removeItem(item: DeviceItem) {
        val items = this.items
        val iterator = items.iterator()
        while (iterator.hasNext()) {
            val existItem = iterator.next()
            // Matches by itemId, so every entry with that id is removed.
            if (existItem.itemId == item.itemId) {
                iterator.remove()
            }
        }
        saveItems(items)
    }

    fun updateItem(item: DeviceItem) {
        val items = this.items
        for (i in items.indices) {
            val existItem = items[i]
            if (existItem.itemId == item.itemId) {
                // If no item has this id, nothing is added and the list is saved unchanged.
                items[i] = item
            }
        }
        saveItems(items)
    }

    // Replaces any item with the same id, then appends the new one.
    fun addItem(item: DeviceItem) {
        val items = this.items
        val iterator = items.iterator()
        while (iterator.hasNext()) {
            val existItem = iterator.next()
            if (existItem.itemId == item.itemId) {
                iterator.remove()
            }
        }
        items.add(item)
        saveItems(items)
    }

    fun clearItems() {
        val items = this.items
        val iterator = items.iterator()
        while (iterator.hasNext()) {
            iterator.next()
            iterator.remove()
        }
        // The list is empty at this point, so this stores "" under the key.
        saveItems(items)
    }
}
