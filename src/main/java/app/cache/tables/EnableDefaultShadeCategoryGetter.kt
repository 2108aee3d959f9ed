/*
 * Returns the enableDefaultShadeCategory value of the given Version, as a nullable Any.
 */
package app.cache.tables

import com.talrerel.osmose.core.model.objects.server.Version

internal object EnableDefaultShadeCategoryGetter : Function1<Version, Any?> {
    override fun invoke(oldVersion: Version): Any? = oldVersion.enableDefaultShadeCategory
}
