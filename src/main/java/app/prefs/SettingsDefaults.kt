package app.prefs

import com.talrerel.osmose.core.model.enums.project.ProjectSorting

/**
 * The values of the user's settings until the user changes them.
 */
object SettingsDefaults {
    /** Projects are listed newest first. */
    @JvmField
    val DEFAULT_PROJECT_SORTING: ProjectSorting = ProjectSorting.DATE_INVERSED
}
