/*
 * Supplies the app implementation's main controller, the display behind standardConfiguration.
 */
package app.bootstrap

object SessionDefaultsSupplier : () -> Any? {
    override fun invoke() = AppController.appImplementation.mainController
}
