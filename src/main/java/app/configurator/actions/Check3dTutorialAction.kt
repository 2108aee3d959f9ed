/*
 * Once the model reports ready, this controller operation applies the 3D mode without reset and
 * then decides between opening the tutorial and queueing EnsureToolboxDisplayedAction. When no
 * tutorial is needed, the tutorial opens only if openTutorial is true. Otherwise the first pass
 * records the tutorial as shown before checking the feature flags.
 */
package app.configurator.actions

import app.bootstrap.FeatureFlag
import app.bootstrap.ServiceLocator
import com.talrerel.osmose.core.model.enums.enums_3d.Mode3d
import app.dorraren.ControllerOperation

internal class Check3dTutorialAction(
    private val model: Model3dManager,
    private val openTutorial: Boolean
) :
    (ControllerOperation) -> Unit {
    override fun invoke(controller: ControllerOperation) {
        // Only proceed once the model is ready for this controller.
        if (model.isReady(controller)) {
            model.applyMode(controller, false)
            if (model.isModeLoaded) {
                if (!model.isTutorialNeeded) {
                    if (openTutorial) model.showTutorial(true)
                } else {
                    val tutorialShown = model.tutorialShown()
                    // The shown flag is set before the feature check, so later runs skip this
                    // branch even when NEEDS_3D_TUTORIAL is off.
                    if (!tutorialShown) {
                        model.setTutorialShown(true)
                        if (ServiceLocator.getAppImplementation().isFeatureEnabled(FeatureFlag.NEEDS_3D_TUTORIAL)) {
                            model.enqueue(EnsureToolboxDisplayedAction)
                            // Returning here keeps the AR check below from queueing the toolbox
                            // action a second time.
                            return
                        }
                    }
                    if (controller.configurationStore.mode == Mode3d.AR) {
                        // Ensure the toolbox gets displayed in AR when auto help is enabled.
                        if (ServiceLocator.getAppImplementation().isFeatureEnabled(FeatureFlag.ENABLE_AUTO_HELP_IN_AR)
                        ) model.enqueue(EnsureToolboxDisplayedAction)
                    }
                }
            }
        }
    }
}
