package app.visualization

import app.bootstrap.ServiceLocator

internal object ModeSupplier : () -> Mode<*> {

    override fun invoke(): Mode<*> {
        // Reads the router state on each call, so the mode is never cached.
        return ServiceLocator.router.state.modes.current()
    }
}
