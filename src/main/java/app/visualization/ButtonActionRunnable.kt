package app.visualization

import app.configurator.ConfiguratorButton

/** The buttons that the menu of [views] shows now, for the step by step help to explain. */
internal class ButtonActionRunnable(private val views: ToolViewController) : () -> List<ConfiguratorButton> {
    override fun invoke(): List<ConfiguratorButton> = views.menu.visibleItems.toList()
}
