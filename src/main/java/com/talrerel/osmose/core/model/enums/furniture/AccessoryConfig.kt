package com.talrerel.osmose.core.model.enums.furniture

/**
 * Whether the accessories of a furniture's assembly can be configured by the user.
 *
 * @property isConfigurable Whether the accessory chooser (and the assembly themes) apply.
 */
enum class AccessoryConfig(val isConfigurable: Boolean) {
    /** No assembly, or nothing to choose in it. */
    NO_CONFIG(false),
    CONFIGURABLE(true),
}
