package app.data

import app.project2.ProjectRepository

/**
 * The data of the downloaded catalogue and of the saved projects, for the screens that read it
 * through one name.
 */
object DataAccess {
    /** The saved projects (see [projectData]). */
    @JvmStatic
    fun getProjectData(): ProjectRepository = projectData
}
