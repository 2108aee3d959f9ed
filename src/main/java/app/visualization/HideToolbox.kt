/*
 * Sets the router's toolbox to NO_TOOLBOX; the cast throws unless the router is a MainController.
 */
package app.visualization

import app.bootstrap.ServiceLocator
import app.configurator2.ToolboxType
import app.dorraren.MainController

object HideToolbox : () -> Unit {

    override fun invoke() {
        (ServiceLocator.router as MainController).toolbox.setToolbox(ToolboxType.NO_TOOLBOX)
    }
}
