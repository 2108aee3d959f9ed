/*
 * Zero-argument action, bound to a context at construction, that updates the multiselection
 * toolbar button in each of that context's fragments.
 */
package app.configurator2

import app.events2.VisualizationButtons
import app.dorraren.ControllerOperation

internal class SelectMultiselectionAction(
    private val context: ControllerOperation
) : Function0<Unit> {
    override fun invoke() {
        context.fragmentHost.fragments.forEach {
            VisualizationButtons.updateButtons(it, listOf(ToolbarButton.MULTISELECTION))
        }
    }

}
