/*
 * Turns a configurable target into one part-modification request on the presenter. The kind of the
 * base target picks both the modifiable type and the config target. The request covers the main
 * configuration, its main instance and all configuration instance ids gathered by the target, with
 * the recap always shown.
 */
package app.configurator2

import app.dorraren.ControllerOperation
import com.talrerel.osmose.core.model.interfaces.Modifiable
import com.talrerel.osmose.core.model.objects.server.AssemblyLocation
import com.talrerel.osmose.core.model.objects.server.Zone
import com.talrerel.osmose.core.model.objects.runtime.configuration.ConfigurableTarget

class ConfigurablePointOp(
  val configurableTarget: ConfigurableTarget,
  val controller: ToolboxPresenter
) : (ControllerOperation) -> Unit {
    override fun invoke(controllerOp: ControllerOperation) {
        val type: Modifiable.ModifiableType
        val target: ConfigTarget
        // A Zone leads to shades and an AssemblyLocation to accessories. Any other type, null
        // included, throws IllegalArgumentException before the presenter is called.
        when(configurableTarget.baseTarget) {
            is Zone -> {
                type = Modifiable.ModifiableType.SHADES
                target = ConfigTarget.TARGET_CONFIG_POINT_SHADES
            }
            is AssemblyLocation -> {
                type = Modifiable.ModifiableType.ACCESSORIES
                target = ConfigTarget.TARGET_CONFIG_POINT_ACCESSORIES
            }
            else -> throw IllegalArgumentException("Unsupported target ${configurableTarget.baseTarget}")
        }
        // toList() hands the presenter a new List built from allConfigurationInstanceIds rather
        // than the collection itself.
        controller.forwardPartModification(
            target = configurableTarget.mainConfiguration,
            configurationIds = configurableTarget.allConfigurationInstanceIds.toList(),
            instance = configurableTarget.mainInstance(),
            type =  type,
            configTarget = target,
            showRecap = true
        )
    }
}
