/*
 * Checks FileUtils' version parsing and comparison, its directory paths, a write-then-read round
 * trip through ReadCallback, and that an absent archive gives null package info.
 */
package sdk.app.dex.utils

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class FileUtilsTest {
    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun hiddenStringsStayBlankSoVersionsSplitPerDigit() {
        // "12" gives 1002 and "1.2" gives 0. maxVersion picks "10" over "9" and returns the shared
        // value on a tie.
        assertEquals(1002L, FileUtils.parseVersionCode("12"))
        assertEquals(0L, FileUtils.parseVersionCode("1.2"))
        assertEquals("10", FileUtils.maxVersion("9", "10"))
        assertEquals("7", FileUtils.maxVersion("7", "7"))
    }

    @Test
    fun cacheFileIsWrittenAndReadBackUnderTheFilesDir() {
        // The dir names are hidden (blank), so both dirs are the files dir itself.
        assertEquals(app.filesDir.absolutePath + "/", FileUtils.getPrivateDirPath(app))
        assertEquals(app.filesDir.absolutePath + "/", FileUtils.getCacheDirPath(app))
        FileUtils.writeFile(app, "ids.txt", "a\nb")
        var read: String? = null
        val callback = object : FileUtils.ReadCallback {
            override fun onSuccess(result: String) { read = result }
            override fun onError(errorMsg: String) { read = "error" }
        }
        // The result is asserted straight after readFile, so the callback runs before readFile
        // returns. A missing file goes to onError.
        FileUtils.readFile(app, "ids.txt", callback)
        assertEquals("a\nb", read)
        FileUtils.readFile(app, "missing.txt", callback)
        assertEquals("error", read)
        assertNull(FileUtils.getArchivePackageInfo(app, app.filesDir.absolutePath + "/none.apk"))
    }
}
