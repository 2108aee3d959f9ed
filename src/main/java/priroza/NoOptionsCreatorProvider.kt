/*
 * Builds an OsmosePriroZa with the global error handler and NO_OPTIONS fill for both accessories
 * and shades.
 */
package priroza

import com.talrerel.osmose.core.model.enums.FillMode

internal object NoOptionsCreatorProvider : Function0<OsmosePriroZa> {
    override fun invoke(): OsmosePriroZa {
        return OsmosePriroZa(
            errorCallback = OsmosePriroZa.errorHandler,
            accessoryFillMode = FillMode.NO_OPTIONS,
            shadeFillMode = FillMode.NO_OPTIONS
        )
    }
}
