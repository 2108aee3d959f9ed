/*
 * Checks whether any basic configuration in the selected project uses a furniture whose id is in
 * furnitureIds. If so, it tells every hosted fragment that the bookmarks button is activated.
 */
package app.configurator2

import app.dorraren.ControllerOperation

/**
 * Updates the bookmark button when the project contains one of the given furnitures.
 */
class BookmarkVisibilityOp(val furnitureIds: List<Long>) : (ControllerOperation) -> Unit {
    override fun invoke(controllerOp: ControllerOperation) {
        val selection = controllerOp.configurationStore.selection
        val bookmarkAvailable = selection.project.basicConfigurations().any { configuration ->
            furnitureIds.contains(configuration.furniture().id())
        }
        // Nothing is sent when no id matches, including when furnitureIds or the project's
        // configurations are empty; this op never signals deactivation.
        if (bookmarkAvailable) {
            controllerOp.fragmentHost.fragments.forEach { listener ->
                listener.onToolboxButtonActivated(listOf(ToolboxButton.BOOKMARKS))
            }
        }
    }
}
