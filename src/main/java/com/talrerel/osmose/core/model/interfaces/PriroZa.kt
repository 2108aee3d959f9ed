package com.talrerel.osmose.core.model.interfaces

import app.theme.ThemeCall
import com.talrerel.osmose.core.model.enums.FillMode
import com.talrerel.osmose.core.model.interfaces.parts.PartInstance
import com.talrerel.osmose.core.model.objects.runtime.Configuration
import com.talrerel.osmose.core.model.objects.runtime.configurationconverter.PartToDisplay
import com.talrerel.osmose.core.model.objects.server.BasePart
import com.talrerel.osmose.core.model.objects.server.Catalog
import com.talrerel.osmose.core.model.objects.server.Theme

/**
 * Creates and fills the model objects (configurations, parts, themes) that the configuration
 * converter and the configurator work on, from the app's data.
 */
interface PriroZa {
    /** Whether the part registrations below must be kept to compute a diff. */
    fun needsDiff(): Boolean

    /** Builds the configuration of a furniture (or of the furniture with the given reference). */
    fun createConfiguration(
        furnitureId: Long?,
        productReference: String,
        themeCalls: List<ThemeCall>?,
        isThemeForEditing: Boolean,
    ): Configuration

    /** Builds the part described by [partToDisplay] in [target], or null when there is none. */
    fun createPart(target: Configuration, partToDisplay: PartToDisplay): BasePart?

    /** Whether the part described by [partToDisplay] can be put in [target]. */
    fun isPartAvailable(target: Configuration, partToDisplay: PartToDisplay): Boolean

    fun createTheme(configuration: Configuration, themeId: Long?, name: String?): Theme

    /** The accessories that fit the location of [partInstance]. */
    fun getAccessoriesForLocationNow(configuration: Configuration, partInstance: PartInstance, fillMode: FillMode): List<*>

    /** The shades that fit the zone of [partInstance]. */
    fun getShadesForZoneNow(configuration: Configuration, partInstance: PartInstance, fillMode: FillMode): List<*>

    /** The dressing themes available to [configuration]. */
    fun dressingThemes(configuration: Configuration): List<Theme>

    /** Whether the fills below are asked for whole lists at once. */
    fun useBatchedFill(): Boolean

    fun fillAccessoryData(catalog: Catalog, accessories: List<*>)

    /** Fills only what building a configuration needs. */
    fun fillConstructionData(catalog: Catalog, accessories: List<*>)

    fun fillShadesData(catalog: Catalog, shades: List<*>)

    fun fillConfigurationData(configurations: List<*>)

    fun onConfigurationReady(configuration: Configuration)

    fun onNonFatalError(error: Throwable)

    fun clearRegisteredParts()

    fun registerNewPart(part: Map<*, *>)

    fun registerRemovedParts(parts: Map<*, *>)
}
