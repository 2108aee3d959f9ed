/*
 * Lists store modes with four flags each; NONE leaves every flag false, DEFAULT sets availability
 * and store hours, and CAX sets the first three.
 */
package store.mode

/**
 * Enumerates the possible store modes.
 */
enum class StoreMode(
    val isAvailable: Boolean = false,
    val killOnInactivity: Boolean = false,
    val sideExitButton: Boolean = false,
    val usesStoreModeHours: Boolean = false
) {
    NONE,
    DEFAULT(true, usesStoreModeHours = true),
    CAX(true, true, true)
}
