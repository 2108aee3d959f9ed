package hashing

import y5.HashUtils

/**
 * Null-safe equality of two values, as equals and hashCode implementations compare their fields.
 */
fun Any?.eq(other: Any?): Boolean = HashUtils.areEqual(this, other)

/**
 * Combines this running hash code with the hash of [value] (see HashUtils.combine).
 */
fun Int.hash(value: Any?): Int = HashUtils.combine(this, value)
