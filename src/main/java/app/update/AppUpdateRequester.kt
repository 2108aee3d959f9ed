/*
 * Finishes an update through the controller's manager, doing nothing when it is null.
 */
package app.update

class AppUpdateRequester(private val controller: UpdateController) : () -> Unit {
    override fun invoke() {
        controller.manager?.completeUpdate()
    }
}
