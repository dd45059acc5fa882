package com.tencent.mmkv

import android.app.Application
import com.androidx.utils.PlateMmkvUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MMKVTest {
    @Test
    fun valuesWrittenOnceAreReadByLaterInstancesAndOtherNames() {
        MMKV.initialize(RuntimeEnvironment.getApplication())
        PlateMmkvUtils.set("isFirst", true)
        PlateMmkvUtils.set("token", "t1")
        MMKV.defaultMMKV().encode("count", 3)
        MMKV.mmkvWithID("other").encode("token", "t2")

        // A fresh initialize stands for the next start of the app.
        MMKV.initialize(RuntimeEnvironment.getApplication())
        val kv = MMKV.defaultMMKV()
        assertTrue(kv.decodeBool("isFirst"))
        assertEquals("t1", kv.decodeString("token"))
        assertEquals("t2", MMKV.mmkvWithID("other").decodeString("token"))
        assertEquals(3, kv.decodeInt("count"))
        // Read under another type than written: the default, as MMKV gives.
        assertFalse(PlateMmkvUtils.getBoolean("token"))
        assertEquals("", PlateMmkvUtils.getString("missing"))

        kv.removeValueForKey("token")
        assertFalse(kv.containsKey("token"))
        kv.clearAll()
        assertFalse(PlateMmkvUtils.getBoolean("isFirst"))
    }
}
