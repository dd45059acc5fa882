package runtime.internal

/**
 * Platform hooks; the JDK 7 implementation overrides them. This base finds addSuppressed by
 * reflection and does nothing where the runtime has none.
 */
open class PlatformHelper {
    open fun addSuppressed(cause: Throwable, exception: Throwable) {
        Throwable::class.java.methods.firstOrNull { it.name == "addSuppressed" }?.invoke(cause, exception)
    }
}
