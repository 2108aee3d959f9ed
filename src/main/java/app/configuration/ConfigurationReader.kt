package app.configuration

import priroza.OsmosePriroZa

/**
 * The shared creators that read parts into configurations, by what they fill in.
 */
object ConfigurationReader {
    /** The creator that fills in no option (no optional accessory or shade). */
    val noOptions: OsmosePriroZa
        get() = OsmosePriroZa.noOptionsCreator
}
