/*
 * A single stateless instance that tells a tool view controller to refresh.
 */
package app.visualization

internal object RefreshViewAction : Function1<ToolViewController, Unit> {
    override fun invoke(view: ToolViewController) {
        view.refresh()
    }
}
