/*
 * Never calls the given fragment operation and returns the controller's current fragment instead.
 */
package app.visualization

internal object FragmentOperationFallback : (ToolViewController, () -> Any?) -> Any? {
    override fun invoke(
        operator: ToolViewController,
        fragmentOperation: () -> Any?,
    ): Any? = operator.currentFragment
}
