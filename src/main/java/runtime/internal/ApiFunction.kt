/*
 * Declares a marker annotation for functions, kept in binary output but not visible to reflection.
 */
package runtime.internal

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.AnnotationTarget

@Target(AnnotationTarget.FUNCTION)
@Retention(AnnotationRetention.BINARY)
annotation class ApiFunction
