package app.dorraren

import app.configuration.selection.ConfigurationStore
import com.talrerel.osmose.core.model.objects.runtime.Configuration
import com.talrerel.osmose.core.model.objects.runtime.Project

/** The configuration of the selection opened from a furniture's predefined project, or null. */
val ConfigurationStore.predefined: Configuration?
    get() = selection.resolveConfigurations().firstOrNull { it.predefinedProjectOrigin != null }

/** Whether the selection has a root configuration: a current one, or configurations it targets. */
fun ConfigurationStore.hasRootConfiguration(): Boolean =
    selection.currentConfiguration() != null || selection.resolveConfigurations().isNotEmpty()

/** The project of the selection once it is saved, as the screenshots name their files; else null. */
val ConfigurationStore.savedProject: SavedProject?
    get() = selection.project.takeIf { it.isSaved() }?.let(::SavedProject)

/** A saved project, as the screenshots of its configurations are named. */
class SavedProject(private val project: Project) {
    /** The predefined project that the saved project was made from, or null. */
    fun reference(): Project? =
        project.allConfigurations().firstNotNullOfOrNull { it.predefinedProject()?.loadedProject }

    /** How the screenshots of the project are named: after the project. */
    val names: ProjectNames
        get() = ProjectNames(NAMING_PROJECT, project.name)

    companion object {
        /** The screenshots are named after their project. */
        const val NAMING_PROJECT = "NAMING_PROJECT"
    }
}

/** How the screenshots of a project are named ([namingMode]) and the project's name. */
class ProjectNames(val namingMode: String, val projectName: String?)
