package com.pelrotor.ajdhakg.aircontrol

// A city with its pinyin, read by CityIndexAdapter through Java-style getters.
class CityItem(private val name: String?, private val pinyin: String?) {
    fun getName(): String? = name

    fun getPinyin(): String? = pinyin
}
