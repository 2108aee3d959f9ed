/*
 * Builds a new AssemblyThemeLoader around the given data layer on each call.
 */
package app.data

import app.catalog2.AssemblyThemeLoader

object AssemblyThemeDataFactory : (DataLayer) -> AssemblyThemeLoader {
    override fun invoke(dataLayer: DataLayer): AssemblyThemeLoader {
        return AssemblyThemeLoader(dataLayer)
    }
}
