package app.configurator.furniture

import app.configsync.JobType

/**
 * Tasks that a configuration script can run
 * (such as screenshots, reports or saving the current project).
 */
enum class ScriptTask(
    /** Readable name of the task  */
    val readableName: String,
    /** Screenshot task  */
    val screenshot: JobType? = null,
    /** Whether the task loads configurations in 3D  */
    val loadsIn3D: Boolean = false,
    /** Whether configurations are converted to empty models  */
    val convertToEmptyModels: Boolean = false,
) {
    /**
     * Every task with a screenshot job also sets loadsIn3D; report and export tasks leave
     * screenshot null.
     */
    EXPORT_ACCESSORIES("Export accessories", convertToEmptyModels = true),
    EXPORT_CONFIFURATION("Export configurations"),
    REPORT_CONFIGURATION_IDS("Create a report containing configuration ids"),
    REPORT_THEMES("Create a report containing themes"),
    /**
     * The only task that loads in 3D without a screenshot job.
     */
    REPORT_DIMENSION_CHECKER("Create a report about dimensions problems", loadsIn3D = true),
    REPORT_CONFIG_CHOICES("Create a report about config targets and config choices"),
    REPORT_NO_CONFIGURATION("Create a report about configuration problems"),
    REPORT_POSSIBILITIES("Create a report about possibilities"),
    SAVE_PROJECT("Save the current project"),
    /**
     * Converts to empty models like EXPORT_ACCESSORIES, and also loads in 3D for the screenshot.
     */
    SCREENSHOT_ACCESSORIES(
        "Take a screenshot of accessories with an empty structure",
        screenshot = JobType.AUTOMATIC_ACCESSORY,
        loadsIn3D = true,
        convertToEmptyModels = true,
    ),
    SCREENSHOT_FURNITURES("Take a screenshot of furnitures", screenshot = JobType.AUTOMATIC_FURNITURE, loadsIn3D = true),
    SCREENSHOT_MODULES_PAIRING(
        "Take a screenshot of modules two by two",
        screenshot = JobType.AUTOMATIC_MODULE_PAIRING,
        loadsIn3D = true,
        convertToEmptyModels = true,
    ),
    SCREENSHOT_POSSIBILITIES(
        "Take a screenshot of all the possibilities",
        screenshot = JobType.AUTOMATIC_CONFIGURATION,
        loadsIn3D = true,
    ),
    SCREENSHOT_THEMES("Take a screenshot themes", screenshot = JobType.AUTOMATIC_THEME, loadsIn3D = true),
    /**
     * The semicolon ends the entry list; add new tasks above it.
     */
    ;
}
