/*
 * Builds a new PreferenceStore around the given data layer on each call.
 */
package app.data

import app.project2.PreferenceStore

object PreferencesDataFactory : (DataLayer) -> PreferenceStore {
    override fun invoke(dataLayer: DataLayer): PreferenceStore {
        return PreferenceStore(dataLayer)
    }
}
