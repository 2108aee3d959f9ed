/*
 * A deferred action that subscribes to the owner's save observable for the given items. Results go
 * to DispatchRunnable and errors go to ErrorDisplay.
 */
package app.home

import app.project.flow.ProjectOutputType

internal class ListLoadAction(
    private val owner: ProjectRecapFragment,
    private val items: List<Any?>,
    private val resultSink: ProjectOutputType
) : () -> Any {

    /**
     * Returns the value that subscribe returns, typed as Any.
     */
    override fun invoke(): Any =
        ProjectRecapFragment.buildSaveObservable(owner, items).subscribe(
            DispatchRunnable(1, resultSink, owner, items),
            ErrorDisplay(owner)
        )
}
