/*
 * Returns the given Version's displayCart value, typed as Any?.
 */
package app.cache.tables

import com.talrerel.osmose.core.model.objects.server.Version

object VersionDisplayCartGetter : Function1<Version, Any?> {
    override fun invoke(oldVersion: Version): Any? {
        return oldVersion.displayCart
    }
}
