package app.configurator.furniture

import com.talrerel.osmose.core.model.objects.runtime.Configuration
import com.talrerel.osmose.core.model.objects.server.Furniture

/**
 * Calls the loader with furniture alone; no configuration is involved.
 */
class FurnitureStep constructor(private val loader: suspend (Configuration?, Furniture) -> Any?) : suspend (Furniture) -> Any? {
    override suspend fun invoke(furniture: Furniture): Any? {
        // The null first argument marks that no configuration exists here.
        return loader(null, furniture)
    }
}
