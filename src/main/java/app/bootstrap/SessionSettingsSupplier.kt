/*
 * Supplies the app implementation's secondary controller, the display behind
 * inAppModularConfiguration.
 */
package app.bootstrap

import app.display.DisplayConfiguration

object SessionSettingsSupplier : () -> DisplayConfiguration? {
    override fun invoke() = AppController.appImplementation.secondaryController
}
