/*
 * Subscribes to the configuration status stream built by zf.h_2.F0 from configStatus(). Values are
 * handed to ConfigStatusConsumer for the controller and errors to ConfigErrorHandler, both on the
 * view's UI scheduler, and invoke returns what subscribe gives back.
 */
package app.dorraren

internal class AdapterListener(
    private val view: ConfiguratorView,
    private val controller: ControllerOperation,
) : Function0<Any> {
    override fun invoke(): Any {
        return zf.h_2.F0(
            configStatus(),
        ).observeOn(view.uiScheduler()).subscribe(
            ConfigStatusConsumer(controller),
            ConfigErrorHandler(view),
        )
    }
}
