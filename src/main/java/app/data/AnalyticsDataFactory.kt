/*
 * Builds a new ProjectRepository2 around the given data layer on each call.
 */
package app.data

import app.project2.ProjectRepository2

object AnalyticsDataFactory : (DataLayer) -> ProjectRepository2 {
    override fun invoke(dataLayer: DataLayer): ProjectRepository2 {
        return ProjectRepository2(dataLayer)
    }
}
