/*
 * Returns the given Version's enableUserCaptures value, typed as Any?, as a function.
 */
package app.cache.tables

import com.talrerel.osmose.core.model.objects.server.Version

object VersionUserCapturesGetter : Function1<Version, Any?> {
    override fun invoke(oldVersion: Version): Any? {
        return oldVersion.enableUserCaptures
    }
}
