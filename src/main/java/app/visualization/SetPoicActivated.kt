/*
 * Sets the activated flag on ConfiguratorButton.POIC and copies it to that button's view when the
 * controller has one.
 */
package app.visualization

import app.configurator.ConfiguratorButton

internal class SetPoicActivated(val isActivated: Boolean) : (ToolViewController) -> Unit {
    override fun invoke(controller: ToolViewController) {
        ConfiguratorButton.POIC.apply {
            setIsActivated(isActivated)
            controller.buttonView(this)?.isActivated = isActivated
        }
    }
}
