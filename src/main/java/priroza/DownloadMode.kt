package priroza

/**
 * How much of the catalogue's files a download fetches: the data and the files the 3D view needs,
 * plus the photos used to browse the catalogue, plus every photo, or everything.
 */
enum class DownloadMode {
    ALL,

    /** Only the files the 3D view needs: no photo. */
    REQUIRED,

    /** The required files and the photos of catalogs and categories. */
    REQUIRED_WITH_MINIMAL_DATA,

    /** The required files and every photo. */
    REQUIRED_WITH_PHOTOS,
}
