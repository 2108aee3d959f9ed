package app.display

/**
 * Which points of interest the configurator shows on a furniture.
 */
enum class PoiDisplayMode {
    /** Every point of interest: adding, shades and parts. */
    ALL_POI,

    /** The points to add parts and to change shades. */
    ADD_AND_SHADE_POI,

    /** Only the points to add parts. */
    ONLY_ADD_POI,

    /** No point of interest at all. */
    NO_UI,
}
