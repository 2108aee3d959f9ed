/*
 * Whether furniture queries leave rooms out or include them; DisplayableCategoryMapper passes
 * EXCLUDE_ROOMS.
 */
package app.catalog2;

public enum RoomInclusion {
    EXCLUDE_ROOMS,
    INCLUDE_ROOMS
}
