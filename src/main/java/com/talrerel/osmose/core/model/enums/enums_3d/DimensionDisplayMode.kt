package com.talrerel.osmose.core.model.enums.enums_3d

/**
 * How dimensions are drawn on a screenshot: the classic box, the city furniture style or pretty
 * lines. Each selects the font style of the same name.
 */
enum class DimensionDisplayMode {
    DEFAULT,
    CITY_SCREENSHOT,
    PRETTY_LINE_CONFIG;

    companion object {
        // The names that the screenshot settings give the same modes.
        @JvmField
        val BOX = DEFAULT

        @JvmField
        val CITY_FURNITURE = CITY_SCREENSHOT

        @JvmField
        val PRETTY_LINES = PRETTY_LINE_CONFIG
    }
}
