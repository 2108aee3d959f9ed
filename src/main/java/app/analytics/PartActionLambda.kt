/*
 * Fills an analytics event for a configurator part and passes it to SessionTracker.trackPart,
 * along with the furniture and the part's id, reference, name and family.
 */
package app.analytics

import com.talrerel.osmose.core.model.enums.enums_3d.ConfigurationPartType
import com.talrerel.osmose.core.model.objects.server.BasePart
import com.talrerel.osmose.core.model.objects.server.Furniture

internal class PartActionLambda(
    val `$part`: BasePart,
    val `$builder`: SessionTracker,
    val `$furniture`: Furniture
) : (EventData) -> Unit {

    override fun invoke(data: EventData) {
        data.setCategory(EventSource.CONFIGURATOR.getAnalyticsKey())
        // ACCESSORY and SHADE map to the matching EventMode keys. Any other type throws
        // IllegalArgumentException before trackPart runs, which leaves the event with its category
        // set but no action.
        data.setAction(
            when (`$part`.partType()) {
                ConfigurationPartType.ACCESSORY -> EventMode.ACCESSORY.getAnalyticsKey()
                ConfigurationPartType.SHADE -> EventMode.SHADE.getAnalyticsKey()
                else -> throw IllegalArgumentException("Unsupported type ${`$part`.partType()}")
            }
        );
        SessionTracker.trackPart(
            `$builder`,
            data,
            `$furniture`,
            `$part`.id(),
            `$part`.reference(),
            `$part`.name(),
            `$part`.family()
        )
    }
}
