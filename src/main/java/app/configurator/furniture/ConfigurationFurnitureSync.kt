/*
 * Calls the loader with a configuration and that configuration's furniture, so callers that hold
 * only a configuration can use it.
 */
package app.configurator.furniture

import com.talrerel.osmose.core.model.objects.runtime.Configuration
import com.talrerel.osmose.core.model.objects.server.Furniture

class ConfigurationFurnitureSync constructor(private val loader: suspend (Configuration?, Furniture) -> Any?) : suspend (Configuration) -> Any? {
    override suspend fun invoke(configuration: Configuration): Any? {
        // Furniture is read before the call, so any failure in furniture() surfaces before the
        // loader runs.
        val furniture = configuration.furniture()
        return loader(configuration, furniture)
    }
}
