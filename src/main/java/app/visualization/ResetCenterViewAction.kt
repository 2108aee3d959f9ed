/*
 * Runs the center view's close callback, then clears it and returns true; with no callback,
 * returns defaultValue().
 */
package app.visualization

object ResetCenterViewAction : (ToolViewController, () -> Boolean) -> Boolean {
    override fun invoke(
        toolViewController: ToolViewController,
        defaultValue: () -> Boolean
    ): Boolean = toolViewController.centerview.onCloseCallback?.let {
        it()
        toolViewController.centerview.onCloseCallback = null
        true
    } ?: defaultValue()
}
