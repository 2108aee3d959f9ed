package app.configurator.furniture

import com.talrerel.osmose.core.model.objects.server.Furniture

/**
 * Runs a loader whose first parameter is Nothing?, so it can only be given null.
 */
class FurnitureSync constructor(private val loader: suspend (Nothing?, Furniture) -> Any?) : suspend (Furniture) -> Any? {
    override suspend fun invoke(furniture: Furniture): Any? {
        return loader(null, furniture)
    }
}
