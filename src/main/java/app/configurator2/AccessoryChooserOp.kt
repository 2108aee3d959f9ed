/*
 * Refreshes the chooser when the banner mode asks for it. Then, for a current configuration that
 * uses POIs, it consumes a pending selection context that is not yet handled. It finds the
 * accessory named by that context. If the accessory's configuration is the current one and no
 * other previous configuration is held, it builds an in-app configuration and applies it through
 * the presenter.
 */
package app.configurator2

import app.dorraren.ControllerOperation
import com.talrerel.osmose.core.model.objects.runtime.views.TopBannerRecap

/**
 * Refreshes the accessory chooser and reopens a pending accessory configuration of the current configuration.
 */
class AccessoryChooserOp(val controller: ToolboxPresenter) : (ControllerOperation) -> Unit {
    override fun invoke(controllerOp: ControllerOperation) {
        val store = controllerOp.configurationStore
        val currentConfig = store.selection.currentConfiguration()
        // The refresh is decided before the null check below, so bannerMode also receives a null
        // configuration and can still trigger it.
        if (TopBannerRecap.bannerMode(currentConfig).displayAccessoryChooser) controller.refreshLater(false)
        // isUsingPOIs(true) gives a nullable result here; null and false both end the op, and only
        // true goes on.
        if (currentConfig == null || currentConfig.isUsingPOIs(true) != true) return
        val selection = store.selection
        val context = selection.context
        if (context != null && !context.handled) {
            // Pending accessory context that was not handled yet.
            val configuration = selection.findConfiguration(context.configurationId)
            val accessory = configuration?.accessoryForInstanceId(context.instanceId)
            if(accessory != null) {
                val accessoryInstance = accessory.configuration()
                if (accessoryInstance != null && accessoryInstance.instanceId() == currentConfig.instanceId()) {
                    val previous = controller.previousConfig
                    // A previousConfig held for another configuration blocks the reopen and leaves
                    // the context unhandled, so a later run can still consume it.
                    if (previous == null || previous.configurationId == currentConfig.instanceId()) {
                        // handled is set before applying, so the same context is not reopened by a
                        // later invocation.
                        context.handled = true
                        val config = InAppConfigOpener.buildInAppConfig(
                            listOf(currentConfig),
                            accessory,
                            ConfigTarget.TARGET_IN_APP_CONFIG
                        )
                        controller.applyConfig(config, false)
                    }
                }
            }
        }
    }
}
