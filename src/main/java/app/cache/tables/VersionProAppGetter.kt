/*
 * Returns the given Version's enableProApp value, typed as Any?.
 */
package app.cache.tables

import com.talrerel.osmose.core.model.objects.server.Version

object VersionProAppGetter : Function1<Version, Any?> {
    override fun invoke(oldVersion: Version): Any? = oldVersion.enableProApp
}
