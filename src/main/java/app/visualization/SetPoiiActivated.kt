/*
 * Sets the activated flag on ConfiguratorButton.POII and copies it to that button's view, skipping
 * the view when the controller returns null.
 */
package app.visualization

import app.configurator.ConfiguratorButton

internal class SetPoiiActivated(
    val isActivated: Boolean,
) : (ToolViewController) -> Unit {
    override fun invoke(controller: ToolViewController) {
        ConfiguratorButton.POII.apply {
            setIsActivated(isActivated)
            controller.buttonView(this)?.isActivated = isActivated
        }
    }
}
