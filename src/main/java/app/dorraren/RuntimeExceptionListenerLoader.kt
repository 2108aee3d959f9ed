/*
 * Subscribes to the stream that zf.h_2.F0 builds from getRuntimeExceptionListener(). Values go to
 * RuntimeExceptionConsumer and errors to ExceptionReporter3, both for the presenter and on its UI
 * scheduler.
 */
package app.dorraren

internal class RuntimeExceptionListenerLoader(
    private val presenter: ConfiguratorView,
) : Function0<Any> {
    override fun invoke(): Any {
        return zf.h_2.F0(
            getRuntimeExceptionListener(),
        ).observeOn(presenter.uiScheduler()).subscribe(
            RuntimeExceptionConsumer(presenter),
            ExceptionReporter3(presenter),
        )
    }
}
