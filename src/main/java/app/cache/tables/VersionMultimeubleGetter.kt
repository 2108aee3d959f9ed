/*
 * Returns the given Version's enableMultimeuble value, typed as Any?.
 */
package app.cache.tables

import com.talrerel.osmose.core.model.objects.server.Version

object VersionMultimeubleGetter : Function1<Version, Any?> {
    override fun invoke(oldVersion: Version): Any? = oldVersion.enableMultimeuble
}
