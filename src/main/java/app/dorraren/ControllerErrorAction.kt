/*
 * Shows the given failure in the controller's product list, then refreshes the controller.
 */
package app.dorraren

class ControllerErrorAction(
    private val cause: Throwable,
) : (ControllerOperation) -> Unit {
    override fun invoke(controller: ControllerOperation) {
        val productList = controller.productList
        productList.showError(cause)
        controller.refresh()
    }
}
