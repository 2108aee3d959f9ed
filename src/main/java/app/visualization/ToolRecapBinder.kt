/*
 * Binds a ToolRecap's controller state to its view. It sets the title and its expanded state,
 * picks the visible recap buttons from the recap mode, and hides the recap when there are none. It
 * then wires the action button and picks the background from the selection. The per-mode button
 * count is passed to every showPage call and becomes the row's weightSum, so each visible button
 * gets an equal share of the row. An unsupported mode throws IllegalArgumentException.
 */
package app.visualization

import android.view.View
import app.data.Env
import app.navigation.ClickListener
import app.ui.ActivityExtras
import app.ui.DirectSendProvider
import com.talrerel.osmose.android.activities.fragments.visualization.ToolRecap
import com.talrerel.osmose.android.seguin.R

class ToolRecapBinder(private val recap: ToolRecap, private val view: View) : (BaseController) -> Unit {
    override fun invoke(controller: BaseController) = with(controller) {
        // set title
        (titleLazy.value as ConfiguratorTitleView).apply {
            setTitle(getString(R.string.selection), false)
            setExpanded(selected)
        }

        // set button bottom
        val showDirectSendMain =
            DirectSendProvider.find(true, projectState = ToolRecap.getProjectState(recap)) != null
        val showDirectSendSecondary =
            DirectSendProvider.find(true, true, projectState = ToolRecap.getProjectState(recap)) != null

        // Example: project enabled and only the main direct send found gives 2, so both pages
        // receive 2 and the weightSum is 2.
        val visibleButtonCount = when (ToolRecap.getMode(recap)) {
            RecapMode.NORMAL_WITH_PROJECT_ACTION -> {
                val projectEnabled = Env.instance.isEnabled
                var buttonCount = if (projectEnabled) 1 else 0
                if (showDirectSendMain) buttonCount++
                if (showDirectSendSecondary) buttonCount++

                if (showDirectSendMain) ToolRecap.showPage(recap, RecapButtonType.DIRECT_SEND_MAIN, buttonCount)
                if (showDirectSendSecondary) {
                    ToolRecap.showPage(
                        recap,
                        RecapButtonType.DIRECT_SEND_SECONDARY, buttonCount
                    )
                }
                if (projectEnabled) {
                    ToolRecap.showPage(recap, RecapButtonType.PROJECT, buttonCount)
                }

                buttonCount
            }
            RecapMode.VISIO_MODE -> {
                ToolRecap.showPage(recap, RecapButtonType.ADD_TO_CART, 2)
                ToolRecap.showPage(recap, RecapButtonType.OPEN_CART, 2)
                2
            }
            else -> throw IllegalArgumentException("Unsuported mode : " + ToolRecap.getMode(recap))
        }

        // Zero buttons can only come from NORMAL_WITH_PROJECT_ACTION, and it hides the recap.
        ToolRecap.setRecapVisible(recap, visibleButtonCount > 0)
        buttonRow.value.weightSum = visibleButtonCount.toFloat()

        // add listener
        actionButton.value.setOnClickListener(ClickListener(11, recap))

        val backgroundColor =
            if (selected) {
                ActivityExtras.getColor(context, R.color.background_darker)
            } else {
                ActivityExtras.getColor(context, R.color.background_transparent)
            }
        view.setBackgroundColor(backgroundColor)

        recap.updateButtons()
        recap.updateLayout()
    }
}
