package com.talrerel.osmose.core.model.utils.parts

/**
 * Whether a part chosen for one zone or location is applied to the others too.
 */
enum class AutoApplyMode {
    /** As the zone or location sets it. */
    DEFAULT,

    /** Applied to every other compatible zone or location. */
    FORCE_AUTOAPPLY,

    /** Applied to the other compatible zones or locations of the same module only. */
    FORCE_AUTOAPPLY_ON_MODULE,

    /** Applied to the chosen zone or location only. */
    FORCE_NO_AUTOAPPLY,
}
