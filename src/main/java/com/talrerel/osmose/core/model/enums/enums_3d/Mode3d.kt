package com.talrerel.osmose.core.model.enums.enums_3d

/**
 * The 3D visualization modes. The server value is what catalogs and companies send as
 * visualization_mode, what the catalogs table stores and what the settings keep under
 * VISUALIZATION_MODE.
 *
 * The declaration order is relied on: ModeActionHandler switches on the ordinal (3 is the eraser,
 * 7 the white page editor, 8 the mask editor and 9 the verticality mode), so constants must not be
 * reordered.
 */
enum class Mode3d(private val value: String) {
    VIEWER("viewer"),
    AR("ar"),
    FREEZE("freeze"),
    ERASER("eraser"),
    FREEZE_PRECOMPUTED("freeze_precomputed"),
    FREEZE_WHITE_PAGE("freeze_white_page"),
    WHITEPAGE_CAMERA("whitepage_camera"),
    WHITEPAGE_EDITOR("whitepage_editor"),
    MASK_EDITOR("mask_editor"),
    VERTICALITY("verticality"),
    LINE_EDITOR("line_editor"),

    /** Settings value: use the mode of the catalog (or of its company). */
    SERVER_DEFAULT("server_default"),

    /** Catalog value: use the mode of the catalog's company. */
    USE_COMPANY_VALUE("use_company_value");

    fun serverValue(): String = value

    /** Whether the mode films with the device's camera (AR session, white page camera). */
    fun useCamera(): Boolean = this == AR || this == WHITEPAGE_CAMERA

    /** Whether the mode shows the 3D view over a capture (a photo), not over the room or the camera. */
    fun displayCapture(): Boolean = this == FREEZE || this == ERASER || this == FREEZE_PRECOMPUTED ||
        this == FREEZE_WHITE_PAGE || this == WHITEPAGE_EDITOR || this == MASK_EDITOR || this == VERTICALITY ||
        this == LINE_EDITOR

    /**
     * Whether the mode shows the project's 3D room around the furnitures; the camera, photo and
     * editor modes show the real room instead.
     */
    fun displayRoomConfiguration(): Boolean = this == VIEWER

    companion object {
        /**
         * Reads a stored value. Matching ignores case; a null, blank or unknown value gives
         * SERVER_DEFAULT, the value of an untouched setting.
         */
        @JvmStatic
        fun fromValue(value: String?): Mode3d {
            val normalized = value?.trim()?.lowercase() ?: return SERVER_DEFAULT
            return values().firstOrNull { it.value == normalized } ?: SERVER_DEFAULT
        }

        /**
         * Normalises a server value. Matching ignores case; a blank or unknown value gives
         * USE_COMPANY_VALUE, so a catalog without its own mode follows its company.
         */
        @JvmStatic
        fun safeFromValue(value: String?): Mode3d {
            val normalized = value?.trim()?.lowercase() ?: return USE_COMPANY_VALUE
            return values().firstOrNull { it.value == normalized } ?: USE_COMPANY_VALUE
        }
    }
}
