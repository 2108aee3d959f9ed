/*
 * Handles a close request by trying several closable things in a fixed priority order and
 * returning true at the first one handled. The order is: a displayed forced-state edit in a
 * fragment, the hide-displayed-state query, an open point of information, the current toolbox, and
 * finally a suspended instance part. A result of false means nothing consumed the request.
 */
package app.configurator2

import app.configurator.actions.HideDisplayedState
import app.dorraren.ControllerOperation
import app.visualization.AnimateOnceAction
import app.visualization.ClearPendingFlag
import app.visualization.FalseSupplier
import app.visualization.FragmentOperationFallback

@Suppress("NAME_SHADOWING")
internal class CloseToolboxIfAllowedAction(
    private val allowInternalClose: Boolean,
    private val controller: ToolboxPresenter,
    private val toolboxes: Array<ToolboxType>,
    private val animate: Boolean
) : (ControllerOperation) -> Boolean {
    override fun invoke(context: ControllerOperation): Boolean {
        // Fragments before the first one with a displayed forced edit get showConfigurator; the
        // loop returns at that fragment, so fragments after it are not touched.
        context.fragmentHost.fragments.forEach {
            val forcedStateEdit = it.forcedStateEdit
            if (forcedStateEdit.isDisplayed) {
                val fragment = forcedStateEdit.fragment
                fragment.runWithBehavior(
                    ClearPendingFlag(forcedStateEdit),
                    AnimateOnceAction(forcedStateEdit, fragment)
                )
                return true
            } else {
                it.showConfigurator()
            }
        }

        if (allowInternalClose &&
            context.query<Boolean>(HideDisplayedState) == true
        ) {
            return true
        }

        if (controller.getPointOfInformation() != null) {
            controller.setPointOfInformation(null)
            return true
        }

        // NO_TOOLBOX is added so the empty state is never closed. For example, with toolboxes
        // [RECAP] and CONFIGURATION current, CONFIGURATION is not listed and its
        // closeOnInternalEmptyClic is true, so it closes even when allowInternalClose is false.
        val allToolboxes = mutableListOf(*toolboxes).apply { add(ToolboxType.NO_TOOLBOX) }
        if (!allToolboxes.contains(controller.getToolbox()) &&
            (allowInternalClose || controller.getToolbox().closeOnInternalEmptyClic)
        ) {
            controller.applyToolbox(context, ToolboxType.NO_TOOLBOX, animate)
            return true
        }

        if (allowInternalClose) {
            context
                .visualizations
                .instanceParts
                .forEach {
                    // Only a result equal to true stops the loop; null or false moves on to the
                    // next part.
                    if (it.runSuspended(FalseSupplier, FragmentOperationFallback) == true) {
                        return true
                    }
                }
        }

        return false
    }
}
