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

    /** Only the points of the accessories (the configuration toolbox shows accessories only). */
    ONLY_ACCESSORY_POI,

    /** Only the points of the shades (the configuration toolbox shows shades only). */
    ONLY_SHADE_POI,

    /** No point of interest at all. */
    NO_UI,
}
