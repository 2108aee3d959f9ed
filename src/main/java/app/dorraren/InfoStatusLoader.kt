/*
 * Subscribes to the stream that zf.h_2.F0 builds from infoStatus(). Values go to
 * ExecutionDurationLogger for the controller and errors to ExceptionReporter3, both on the view's
 * UI scheduler.
 */
package app.dorraren

internal class InfoStatusLoader(
    private val view: ConfiguratorView,
    private val controller: ControllerOperation,
) : Function0<Any> {
    override fun invoke(): Any {
        return zf.h_2.F0(
            infoStatus(),
        ).observeOn(view.uiScheduler()).subscribe(
            ExecutionDurationLogger(controller),
            ExceptionReporter3(view),
        )
    }
}
