package app.dorraren

import com.talrerel.osmose.core.model.interfaces.parts.PartInstance
import com.talrerel.osmose.core.model.objects.runtime.Configuration
import com.talrerel.osmose.core.model.objects.server.Zone

/**
 * The shade sections of [zones] on the target of [info]: one apply-everywhere group per zone, with
 * the part targets of [targetsByZoneId] (shade mode), for the dressing [dressingId] of
 * [configuration].
 */
fun ZoneSource(
    zones: List<Zone>,
    info: ShadeTargets,
    targetsByZoneId: Map<Long, List<PartInstance.PartTarget>>,
    dressingId: Long,
    configuration: Configuration,
): ZoneInstanceSubscriber = ZoneInstanceSubscriber(ArrayList(zones), info, targetsByZoneId, dressingId, configuration)
