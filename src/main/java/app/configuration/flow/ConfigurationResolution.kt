/*
 * Resolves a configuration through resolveScope, passing null for the next three arguments, then
 * true and a zero id.
 */
package app.configuration.flow

import app.configuration.ConfigurationScope
import com.talrerel.osmose.core.model.objects.runtime.Configuration

internal suspend fun resolveConfiguration(
    resolver: BaseController2,
    scope: ConfigurationScope?,
    configuration: Configuration,
): ConfigurationCollection? {
    return resolver.resolveScope(scope, configuration, null, null, null, true, 0L)
}
