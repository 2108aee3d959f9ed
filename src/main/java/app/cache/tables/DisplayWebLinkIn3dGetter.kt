/*
 * Returns the displayWebLinkIn3d value of the given Version as a nullable Any.
 */
package app.cache.tables

import com.talrerel.osmose.core.model.objects.server.Version

internal object DisplayWebLinkIn3dGetter : kotlin.jvm.functions.Function1<Version, Any?> {
    override fun invoke(oldVersion: Version): Any? = oldVersion.displayWebLinkIn3d
}
