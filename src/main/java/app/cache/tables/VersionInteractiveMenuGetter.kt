/*
 * Returns the given Version's enableInteractiveMenu value, typed as Any?.
 */
package app.cache.tables

import com.talrerel.osmose.core.model.objects.server.Version

object VersionInteractiveMenuGetter : Function1<Version, Any?> {
    override fun invoke(oldVersion: Version): Any? = oldVersion.enableInteractiveMenu
}
