package app.data

import app.theme.ThemeCall
import com.talrerel.osmose.core.model.objects.runtime.Configuration
import com.talrerel.osmose.core.model.utils.parts.PartsUtils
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
        val furniture = dataLayer.getFurnitureData().find(furnitureId)
        val reference = furniture?.internalReference().orEmpty()
        // The default dressing: the furniture's theme.
        val themes = themeCalls ?: listOfNotNull(furniture?.themeId()?.let { id -> ThemeCall { dataLayer.getDressingThemeData().createTheme(it, id, null) } })
        val creator = CreatorHolder.getPlainCreator()
        val configuration = creator.createConfiguration(furnitureId, reference, themes, false)
        // Its default parts: the accessories of its default assembly theme, then the shades of its themes.
        dataLayer.getAssemblyThemeData().loadTheme(configuration)?.let { configuration.assemblyThemeInstance().loadFrom(it) }
        PartsUtils.allAccessoriesFromTheme(configuration, creator).forEach { configuration.storeDisplayedPart(it, true) }
        PartsUtils.allShadesFromTheme(configuration, creator).forEach { configuration.storeDisplayedPart(it, true) }
        return configuration
    }
}

