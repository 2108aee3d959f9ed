/*
 * Computes the default parts to add when an accessory or shade is loaded, using the request's
 * configuration and the default creator. Accessories also pass the self-exception list and the
 * approximate matching setting. Shades pass the request's auto-apply mode instead. Any other part
 * type throws IllegalArgumentException naming the type.
 */
package app.configurator.actions

import m4.PartsLoadRequest
import priroza.OsmosePriroZa
import com.talrerel.osmose.core.model.configuration.ModelConfiguration
import com.talrerel.osmose.core.model.interfaces.parts.FurniturePart
import com.talrerel.osmose.core.model.objects.server.Accessory
import com.talrerel.osmose.core.model.objects.server.BasePart
import com.talrerel.osmose.core.model.objects.server.Shade
import com.talrerel.osmose.core.model.utils.parts.PartsUtils

internal class LoadDefaultParts(
    private val request: PartsLoadRequest,
    private val part: BasePart,
    private val selfExceptions: List<FurniturePart>
) : Function0<List<FurniturePart>> {

    override fun invoke(): List<FurniturePart> {
        // The returned instance is discarded; the call runs before any parts are computed.
        OsmosePriroZa.instance()
        val originalConfig = request.configuration
        val autoApplyMode = request.autoApplyMode
        // Dispatch is on the part given to the constructor, not on the request's own part field.
        return when (part) {
            is Accessory -> PartsUtils.defaultPartsOnAccessoryLoad(
                originalConfig,
                Creator.plainCreatorDefault,
                part,
                null,
                selfExceptions,
                false,
                ModelConfiguration.isApproximativeAccessoryMatchingEnabled
            )
            is Shade -> PartsUtils.defaultPartsOnShadeLoad(
                originalConfig,
                Creator.plainCreatorDefault,
                part,
                null,
                false,
                autoApplyMode
            )
            else -> throw IllegalArgumentException("Unsupported part type for default item loading : ${part.partType()}")
        }
    }

}
