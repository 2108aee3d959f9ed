/*
 * Looks up the modular location for the left and then the right orientation, and loads each one
 * found into the same collector and configuration through BaseController2. Left is always tried
 * before right, and the base configuration is emitted as a fallback once both are done.
 */
package app.configuration.flow

import com.talrerel.osmose.core.model.enums.assembly.LocationOrientation
import com.talrerel.osmose.core.model.objects.runtime.Configuration
import com.talrerel.osmose.core.model.objects.runtime.configuration.ModuleManager
import app.configuration.ConfigurationScope
import kotlinx.coroutines.flow.FlowCollector

/**
 * Collector for modular configuration locations.
 *
 * **Loads modules for LEFT and RIGHT orientations.**
 * If no location was loaded, or the last loaded one reports false, the base configuration is emitted.
 */
class ModuleLocationLoader(
    private val moduleManager: ModuleManager,
    private val configuration: Configuration,
    private val helper: BaseController2,
    private val params: ConfigurationScope,
) {

    suspend fun load(collector: FlowCollector<Configuration>) {
        var emitted = false

        val left = moduleManager.modularLocationForOrientation(LocationOrientation.LEFT)
        if (left != null) {
            // The pair's first and second go in as separate arguments, and the returned Boolean
            // replaces emitted.
            emitted = BaseController2.loadModuleLocation(
                helper,
                params,
                collector,
                configuration,
                left.first,
                left.second,
            )
        }

        val right = moduleManager.modularLocationForOrientation(LocationOrientation.RIGHT)
        if (right != null) {
            // Assigning rather than combining lets this result win: left returning true and right
            // returning false ends with emitted false.
            emitted = BaseController2.loadModuleLocation(
                helper,
                params,
                collector,
                configuration,
                right.first,
                right.second,
            )
        }

        // With neither orientation found, emitted is still false and the collector receives the
        // unchanged base configuration.
        if (!emitted) {
            collector.emit(configuration)
        }
    }
}
