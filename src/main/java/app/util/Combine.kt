package app.util

/** This hash carried over one more field (31 times the hash plus the value's, 0 for null). */
fun Int.combine(value: Any?): Int = y5.HashUtils.combine(this, value)
