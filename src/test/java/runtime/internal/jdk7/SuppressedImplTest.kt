/*
 * Checks that SuppressedImpl and PlatformHelper both add an exception to another exception's
 * suppressed list.
 */
package runtime.internal.jdk7

import org.junit.Assert.assertArrayEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import runtime.internal.PlatformHelper

// Under Robolectric: the stdlib's addSuppressed reads android.os.Build, which a plain JVM can't load.
@RunWith(RobolectricTestRunner::class)
class SuppressedImplTest {
    @Test
    fun addSuppressedAttachesTheException() {
        val cause = Exception("cause")
        val first = Exception("first")
        val second = Exception("second")
        SuppressedImpl().addSuppressed(cause, first)
        PlatformHelper().addSuppressed(cause, second)
        // The suppressed array keeps insertion order, so it must hold first, then second.
        assertArrayEquals(arrayOf<Throwable>(first, second), cause.suppressed)
    }
}
