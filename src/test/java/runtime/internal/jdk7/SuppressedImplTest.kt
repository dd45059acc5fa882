package runtime.internal.jdk7

import org.junit.Assert.assertArrayEquals
import org.junit.Test
import runtime.internal.PlatformHelper

class SuppressedImplTest {
    @Test
    fun addSuppressedAttachesTheException() {
        val cause = Exception("cause")
        val first = Exception("first")
        val second = Exception("second")
        SuppressedImpl().addSuppressed(cause, first)
        PlatformHelper().addSuppressed(cause, second)
        assertArrayEquals(arrayOf<Throwable>(first, second), cause.suppressed)
    }
}
