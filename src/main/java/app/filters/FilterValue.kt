package app.filters

import priroza.CreatorHolder
import priroza.OsmosePriroZa

/**
 * The configuration creators a filtered search works with: the primary one creates the
 * configurations, the secondary one answers which parts fit each place.
 */
object FilterValue {
    @JvmStatic
    fun primary(): OsmosePriroZa = CreatorHolder.getPlainCreatorDefault()

    @JvmStatic
    fun secondary(): OsmosePriroZa = CreatorHolder.getPlainCreator()
}
