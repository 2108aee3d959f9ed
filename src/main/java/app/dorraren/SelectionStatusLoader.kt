/*
 * Subscribes to the stream that zf.h_2.F0 builds from selectionStatus(). Each value is passed, on
 * the view's UI scheduler, to a QueueProcessor bound to the controller; no error callback is
 * given.
 */
package app.dorraren

internal class SelectionStatusLoader(
    private val view: ConfiguratorView,
    private val controller: ControllerOperation,
) : Function0<Any> {
    override fun invoke(): Any {
        return zf.h_2.F0(
            selectionStatus(),
        ).observeOn(view.uiScheduler()).subscribe(
            QueueProcessor(
                controller,
            ),
        )
    }
}
