package com.talrerel.osmose.core.model.enums.application

/**
 * The app's working directories, resolved by FileApp.directoryFor.
 */
enum class DirectoryType {
    /** Downloaded server documents (models, photos, videos). */
    SERVER_DATA,

    /** Screenshots of the user's projects. */
    PROJECT_SCREENSHOT,

    /** Masks drawn on the user's captures. */
    USER_CAPTURE_MASK,

    /** Short-lived files. */
    TEMP,

    /** The scripts run by the script helper. */
    SCRIPT_MAIN_FOLDER,

    /** What the scripts write. */
    SCRIPT_RESULTS,
}
