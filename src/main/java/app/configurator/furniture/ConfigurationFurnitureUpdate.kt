/*
 * Lets a furniture-level loader run for a configuration by supplying the furniture that belongs to
 * that configuration.
 */
package app.configurator.furniture

import com.talrerel.osmose.core.model.objects.runtime.Configuration
import com.talrerel.osmose.core.model.objects.server.Furniture

class ConfigurationFurnitureUpdate constructor(private val loader: suspend (Configuration?, Furniture) -> Any?) : suspend (Configuration) -> Any? {
    override suspend fun invoke(configuration: Configuration): Any? {
        // The loader's result passes through untouched, whatever type it returns.
        val furniture = configuration.furniture()
        return loader(configuration, furniture)
    }
}
