package com.talrerel.osmose.core.model.enums.enums_3d

/**
 * The kind of a part of a configuration.
 */
enum class ConfigurationPartType {
    FURNITURE,
    CORNER,
    ACCESSORY,
    SHADE;

    companion object {
        // Other names that callers give the same kinds.
        @JvmField
        val accessory = ACCESSORY

        @JvmField
        val shade = SHADE

        @JvmField
        val ACCESSORIES = ACCESSORY

        @JvmField
        val SHADES = SHADE
    }
}
