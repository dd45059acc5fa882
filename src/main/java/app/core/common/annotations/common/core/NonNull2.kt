/*
 * Declares an empty interface with no members for types to implement.
 */
package app.core.common.annotations.common.core

interface NonNull2
