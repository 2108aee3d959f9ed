package app.configsync

/**
 * Kind of a job, telling whether it is automatic and whether it is a project screenshot.
 */
enum class JobType(
    val isAutomatic: Boolean,
    val isProjectScreenshot: Boolean,
) {
    /**
     * The five AUTOMATIC_ types are the only automatic ones.
     */
    AUTOMATIC_ACCESSORY(isAutomatic = true, isProjectScreenshot = false),

    AUTOMATIC_CONFIGURATION(isAutomatic = true, isProjectScreenshot = false),

    AUTOMATIC_FURNITURE(isAutomatic = true, isProjectScreenshot = false),

    AUTOMATIC_MODULE_PAIRING(isAutomatic = true, isProjectScreenshot = false),

    AUTOMATIC_THEME(isAutomatic = true, isProjectScreenshot = false),

    /**
     * PROJECT alone is flagged as a project screenshot; SCREENSHOT is not.
     */
    PROJECT(isAutomatic = false, isProjectScreenshot = true),

    SCREENSHOT(isAutomatic = false, isProjectScreenshot = false);
}
