/*
 * Returns the displayPoic value of the given Version, typed as Any?.
 */
package app.cache.tables

import com.talrerel.osmose.core.model.objects.server.Version

internal object DisplayPoicGetter : kotlin.jvm.functions.Function1<Version, Any?> {
    override fun invoke(oldVersion: Version): Any? = oldVersion.displayPoic
}
