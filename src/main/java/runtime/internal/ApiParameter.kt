/*
 * Declares a marker annotation for value parameters, kept in binary output but not visible to
 * reflection, from Kotlin 1.2.
 */
package runtime.internal

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.AnnotationTarget

@Target(AnnotationTarget.VALUE_PARAMETER)
@Retention(AnnotationRetention.BINARY)
@SinceKotlin("1.2")
annotation class ApiParameter
