/*
 * Returns the given Version's enableMultimeubleWithoutRoom value, typed as Any?, as a function.
 */
package app.cache.tables

import com.talrerel.osmose.core.model.objects.server.Version

object VersionMultimeubleWithoutRoomGetter : Function1<Version, Any?> {
    override fun invoke(oldVersion: Version): Any? = oldVersion.enableMultimeubleWithoutRoom
}
