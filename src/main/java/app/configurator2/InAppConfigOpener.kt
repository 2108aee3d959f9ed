/*
 * Builds the TargetSelection for opening the in-app configurator on one or more configurations:
 * the first configuration gives the base instance id, every configuration is listed by id, and the
 * first mobile target, or null when there is none, becomes the current target.
 */
package app.configurator2

import com.talrerel.osmose.core.model.objects.runtime.Configuration
import com.talrerel.osmose.core.model.objects.runtime.configuration.ConfigurationTargets
import com.talrerel.osmose.core.model.objects.server.Accessory

object InAppConfigOpener {
  fun buildInAppConfig(
    configurations: List<Configuration>,
    accessory: Accessory? = null,
    target: ConfigTarget = ConfigTarget.TARGET_IN_APP_CONFIG,
  ): TargetSelection {
    // An empty list fails with IllegalArgumentException.
    require(configurations.isNotEmpty()) { "Cannot open in app config for 0 configurations" }
    val base = configurations.first()
    val targets = ConfigurationTargets.targetsForMobile(
      configurations,
      accessory,
      target.includeAccessories,
      target.includeShades,
    )
    val currentTarget = targets.firstOrNull()
    return TargetSelection(
      target,
      base.instanceId(),
      configurations.map { it.instanceId() },
      false,
      target = currentTarget,
    )
  }
}
