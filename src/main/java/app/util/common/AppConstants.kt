/*
 * Holds compile-time constants, a database name and plain integers, which Java code reaches as
 * static members of the AppConstants class.
 */
@file:JvmName("AppConstants")

package app.util.common

const val databaseName = "my-db"


const val value270  = 270
const val value20   = 20
const val value150  = 150
const val value30   = 30
const val value100  = 100


const val value40   = 40
const val value50   = 50
const val value1000 = 1000
const val value360  = 360
const val value15   = 15
const val value15b  = 15
