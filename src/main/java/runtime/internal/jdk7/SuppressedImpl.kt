/*
 * Overrides the PlatformHelper hook so that addSuppressed hands the exception to
 * Throwable.addSuppressed on the cause.
 */
package runtime.internal.jdk7

import runtime.internal.PlatformHelper

open class SuppressedImpl : PlatformHelper() {
    override fun addSuppressed(cause: Throwable, exception: Throwable) {
        cause.addSuppressed(exception)
    }
}
