/*
 * Returns the displayProjects value of the given Version as a nullable Any.
 */
package app.cache.tables

import com.talrerel.osmose.core.model.objects.server.Version

internal object DisplayProjectsGetter : kotlin.jvm.functions.Function1<Version, Any?> {
    override fun invoke(oldVersion: Version): Any? = oldVersion.displayProjects
}
