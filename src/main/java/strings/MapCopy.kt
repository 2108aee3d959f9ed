@file:JvmName("MapCopyKt")

package strings

import java.util.Locale

/**
 * The language the app's texts are read in when the user chose one other than the device's; null
 * to read them in the device's language.
 */
@JvmField
var current: Locale? = null
