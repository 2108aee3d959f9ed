package app.configurator.furniture

import com.talrerel.osmose.core.model.objects.server.Furniture

class FurnitureUpdate constructor(private val loader: suspend (Nothing?, Furniture) -> Any?) : suspend (Furniture) -> Any? {
    /**
     * Null is the only value the loader's first parameter can take, because of its Nothing? type.
     */
    override suspend fun invoke(furniture: Furniture): Any? {
        return loader(null, furniture)
    }
}
