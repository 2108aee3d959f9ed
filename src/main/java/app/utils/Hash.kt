package app.utils

import y5.HashUtils

/**
 * One more step of a field-by-field hash: 31 times this hash plus value's hash code (0 for null).
 */
fun Int.hash(value: Any?): Int = HashUtils.combine(this, value)
