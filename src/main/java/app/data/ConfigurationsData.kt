package app.data

import app.theme.ThemeCall
import com.talrerel.osmose.core.model.objects.runtime.Configuration
import priroza.CreatorHolder

/**
 * The configurations of the catalogue's furnitures: each built on demand, from the furniture's
 * stored data, by the plain creator (the furniture's default parts).
 */
class ConfigurationsData(private val dataLayer: DataLayer) {

    /**
     * The configuration of the furniture [furnitureId], dressed with [themeCalls] (null: its
     * default dressing).
     */
    fun findConfiguration(furnitureId: Long, themeCalls: List<ThemeCall>?): Configuration {
        val reference = dataLayer.getFurnitureData().find(furnitureId)?.internalReference().orEmpty()
        return CreatorHolder.getPlainCreator().createConfiguration(furnitureId, reference, themeCalls, false)
    }
}

