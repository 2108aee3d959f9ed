/*
 * Returns the enableArOnRooms value of the given Version as a nullable Any.
 */
package app.cache.tables

import com.talrerel.osmose.core.model.objects.server.Version

internal object EnableArOnRoomsGetter : kotlin.jvm.functions.Function1<Version, Any?> {
    override fun invoke(oldVersion: Version): Any? = oldVersion.enableArOnRooms
}
