/*
 * Returns the given Version's displayedMarkerUrl, typed as a non-null String.
 */
package app.cache.tables

import com.talrerel.osmose.core.model.objects.server.Version

object VersionDisplayedMarkerUrlGetter : Function1<Version, String> {
    override fun invoke(oldVersion: Version): String {
        return oldVersion.displayedMarkerUrl
    }
}
