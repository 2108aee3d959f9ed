/*
 * Returns the given Version's videoUrl, typed as a non-null String.
 */
package app.cache.tables

import com.talrerel.osmose.core.model.objects.server.Version

object VersionVideoUrlGetter : Function1<Version, String> {
    override fun invoke(oldVersion: Version): String {
        return oldVersion.videoUrl
    }
}
