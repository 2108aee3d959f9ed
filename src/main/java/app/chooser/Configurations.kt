package app.chooser

import com.talrerel.osmose.core.model.objects.runtime.Configuration

/** The configuration of this list whose instance id is [instanceId], or null. */
internal fun List<Configuration>.findByInstanceId(instanceId: Long): Configuration? =
    firstOrNull { it.instanceId() == instanceId }
