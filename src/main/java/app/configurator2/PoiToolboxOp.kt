/*
 * Forwards the visibility to runExcluding as both of its flags. When hiding while the current
 * configuration uses POIs, CONFIGURATION is passed as an exclusion.
 */
package app.configurator2

import app.dorraren.ControllerOperation

class PoiToolboxOp(
    val controller: ToolboxPresenter,
    val visible: Boolean
) : (ControllerOperation) -> Unit {
    override fun invoke(controllerOp: ControllerOperation) {
        // For example, visible false with isUsingPOIs(true) returning true gives one exclusion;
        // false, null, no configuration or visible true give an empty array.
        val exclusions = if (!visible) {
            val config = controllerOp.configurationStore.selection.currentConfiguration()
            if (config != null && config.isUsingPOIs(true) == true) {
                arrayOf(ToolboxType.CONFIGURATION)
            } else emptyArray<ToolboxType>()
        } else emptyArray<ToolboxType>()
        controller.runExcluding(visible, visible, *exclusions)
    }
}
