package app.visualization

import app.bootstrap.ServiceLocator

/**
 * The AR help was read (its prompt dismissed): from then on camera modes get the plain loading
 * dialog.
 */
internal object SensorStateAction : () -> Unit {
    override fun invoke() {
        ServiceLocator.router.dialogs.arHelpAllowed = false
    }
}
