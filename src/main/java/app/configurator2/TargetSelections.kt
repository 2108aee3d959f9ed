package app.configurator2

import com.talrerel.osmose.core.model.objects.runtime.Configuration
import com.talrerel.osmose.core.model.objects.server.Accessory

/**
 * The selection that opens the configuration toolbox in-app on [configurations] (the first is the
 * base), on [accessory] when one is chosen.
 */
internal fun TargetSelection.Companion.buildInAppConfig(
    configurations: List<Configuration>,
    accessory: Accessory? = null,
    target: ConfigTarget = ConfigTarget.TARGET_IN_APP_CONFIG,
): TargetSelection = InAppConfigOpener.buildInAppConfig(configurations, accessory, target)

/** The in-app selection of [configurations], for shades and accessories. */
internal fun TargetSelection.Companion.fromConfigurations(configurations: List<Configuration>): TargetSelection =
    InAppConfigOpener.buildInAppConfig(configurations)

/** The in-app selection of [configurations], for what [targetType] includes. */
internal fun TargetSelection.Companion.fromConfigurationsWithTarget(
    configurations: List<Configuration>,
    targetType: ConfigTarget,
): TargetSelection = InAppConfigOpener.buildInAppConfig(configurations, null, targetType)

/** The instance ids of the configurations the selection opens, in order. */
internal val TargetSelection.configInstanceIds: List<Long>
    get() = items.map { it as Long }

/** The instance id of the base configuration. */
internal val TargetSelection.instanceId: Long
    get() = configurationId

/** What the selection opens the toolbox for. */
internal val TargetSelection.targetType: ConfigTarget
    get() = kind

/** Whether the selection stays open when its toolbox is asked for again. */
internal var TargetSelection.persistent: Boolean
    get() = selected
    set(value) {
        selected = value
    }
