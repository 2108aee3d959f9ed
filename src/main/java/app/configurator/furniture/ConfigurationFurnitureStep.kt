/*
 * Wraps a loader so it can be called with a configuration alone, taking the furniture from the
 * configuration itself.
 */
package app.configurator.furniture

import com.talrerel.osmose.core.model.objects.runtime.Configuration
import com.talrerel.osmose.core.model.objects.server.Furniture

class ConfigurationFurnitureStep constructor(private val loader: suspend (Configuration?, Furniture) -> Any?) : suspend (Configuration) -> Any? {
    override suspend fun invoke(configuration: Configuration): Any? {
        // The configuration goes to the loader unchanged and not null, unlike FurnitureStep, which
        // passes null.
        val furniture = configuration.furniture()
        return loader(configuration, furniture)
    }
}
