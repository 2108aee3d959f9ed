package visualization

import app.configurator.ConfiguratorButton
import app.configurator2.ToolbarButton
import app.visualization.ToolViewController

/**
 * Shows on a configurator screen's menu the state of the buttons of [classesToUpdate] (each
 * ConfiguratorButton's isActivated); [forceAll] shows it on every button of the menu.
 */
class ClassesUpdate(
    private val classesToUpdate: List<ToolbarButton>,
    private val forceAll: Boolean,
) : (ToolViewController) -> Unit {

    override fun invoke(view: ToolViewController) {
        val buttons = if (forceAll) ConfiguratorButton.values().toList() else classesToUpdate.flatMap(::buttonsOf)
        for (button in buttons) {
            view.buttonView(button)?.isActivated = button.isActivated
        }
    }

    companion object {
        /** The menu buttons whose state follows [type]. */
        internal fun buttonsOf(type: ToolbarButton): List<ConfiguratorButton> = when (type) {
            ToolbarButton.BOOKMARKS -> listOf(ConfiguratorButton.BOOKMARKS)
            ToolbarButton.CONFIGURATION -> listOf(ConfiguratorButton.CONFIGURE_SHADES, ConfiguratorButton.CONFIGURE_ACCESSORIES)
            ToolbarButton.MULTISELECTION -> listOf(ConfiguratorButton.MULTI_SELECTION)
            ToolbarButton.PRICE_TOGGLE -> listOf(ConfiguratorButton.PRICE_TOGGLE)
            ToolbarButton.PROJECT -> listOf(ConfiguratorButton.PROJECT_SAVE)
        }
    }
}
