/*
 * Returns the given Version's displayAdvancedSettings value, typed as Any?.
 */
package app.cache.tables

import com.talrerel.osmose.core.model.objects.server.Version

object VersionDisplayAdvancedSettingsGetter : Function1<Version, Any?> {
    override fun invoke(oldVersion: Version): Any? {
        return oldVersion.displayAdvancedSettings
    }
}
