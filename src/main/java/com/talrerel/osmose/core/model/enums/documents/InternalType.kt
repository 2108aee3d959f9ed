package com.talrerel.osmose.core.model.enums.documents

/**
 * Where a stored document comes from, stored as internal_type.
 */
enum class InternalType(private val value: String) {
    /** A document of the catalog server. */
    TALREREL("talrerel");

    fun value(): String = value
}
