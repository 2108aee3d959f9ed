/*
 * Adapts a two-argument loader into a function that takes only a configuration, passing the
 * configuration together with its furniture.
 */
package app.configurator.furniture

import com.talrerel.osmose.core.model.objects.runtime.Configuration
import com.talrerel.osmose.core.model.objects.server.Furniture

class ConfigurationFurnitureLoad constructor(private val loader: suspend (Configuration?, Furniture) -> Any?) : suspend (Configuration) -> Any? {
    override suspend fun invoke(configuration: Configuration): Any? {
        // Both values come from one configuration, so the loader never sees furniture that differs
        // from its configuration.
        val furniture = configuration.furniture()
        return loader(configuration, furniture)
    }
}
