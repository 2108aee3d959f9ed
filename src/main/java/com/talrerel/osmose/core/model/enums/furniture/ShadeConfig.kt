package com.talrerel.osmose.core.model.enums.furniture

/**
 * Whether the shades of a furniture's dressing can be configured by the user.
 *
 * @property isConfigurable Whether the shade chooser applies.
 */
enum class ShadeConfig(val isConfigurable: Boolean) {
    /** No dressing, or nothing to choose in it. */
    NO_CONFIG(false),
    CONFIGURABLE(true),
}
