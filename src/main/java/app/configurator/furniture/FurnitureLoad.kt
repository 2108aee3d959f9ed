/*
 * Runs a two-argument loader for furniture that has no configuration.
 */
package app.configurator.furniture

import com.talrerel.osmose.core.model.objects.runtime.Configuration
import com.talrerel.osmose.core.model.objects.server.Furniture

class FurnitureLoad constructor(private val loader: suspend (Configuration?, Furniture) -> Any?) : suspend (Furniture) -> Any? {
    override suspend fun invoke(furniture: Furniture): Any? {
        // The loader gets null as its configuration argument, so it must accept that case.
        return loader(null, furniture)
    }
}
