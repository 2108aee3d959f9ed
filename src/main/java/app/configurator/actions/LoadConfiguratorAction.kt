/*
 * Subscribes to the given Single with success and error handlers, and returns the subscription's
 * Disposable.
 */
package app.configurator.actions

internal class LoadConfiguratorAction(
    private val observable: io.reactivex.rxjava3.core.Single<*>,
    private val beforeAction: () -> Unit,
    private val afterAction: () -> Unit,
    private val actions: ArrayList<() -> Unit>
) : () -> Any {

    override fun invoke(): Any {
        // doAfterTerminate runs beforeAction and then afterAction after either outcome, once the
        // subscriber's handler has run.
        val source = observable
        // Run both action lists once the source terminates.
        return source.doAfterTerminate { beforeAction(); afterAction() }
            .subscribe(OnLoadSuccess(actions, afterAction), OnLoadError(afterAction))
    }
}
