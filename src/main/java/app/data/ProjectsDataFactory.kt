package app.data

import app.project2.ProjectRepository

object ProjectsDataFactory : (DataLayer) -> ProjectRepository {
    /**
     * Returns a new ProjectRepository on every call, bound to the given layer.
     */
    override fun invoke(dataLayer: DataLayer): ProjectRepository {
        return ProjectRepository(dataLayer)
    }
}
