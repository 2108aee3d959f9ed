package com.talrerel.osmose.core.model.enums.furniture

/**
 * How a furniture collides with the others in the 3D scene, stored as collision_status.
 */
enum class CollisionStatus(private val value: String) {
    /** No collision. */
    NONE("none"),

    /** Collides through its bounding box. */
    BOX("box");

    fun serverValue(): String = value

    companion object {
        /** Matching ignores case; a missing or unknown value throws IllegalArgumentException. */
        @JvmStatic
        fun safeFromValue(value: String?): CollisionStatus =
            values().firstOrNull { it.value == value?.trim()?.lowercase() }
                ?: throw IllegalArgumentException("Unknown collision status: $value")
    }
}
