/*
 * Returns the given Version's displayWip value, typed as Any?.
 */
package app.cache.tables

import com.talrerel.osmose.core.model.objects.server.Version

internal object DisplayWipGetter : Function1<Version, Any?> {
    override fun invoke(oldVersion: Version): Any? = oldVersion.displayWip
}
