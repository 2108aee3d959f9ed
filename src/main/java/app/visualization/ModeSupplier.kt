/*
 * Gives the current 3D mode read from the router's state each time it is invoked.
 */
package app.visualization

import app.bootstrap.ServiceLocator
import com.talrerel.osmose.core.model.enums.enums_3d.Mode3d

internal object ModeSupplier : () -> Mode3d {

    override fun invoke(): Mode3d {
        return ServiceLocator.router.state.mode
    }
}
