/*
 * Forwards a non-fatal error to the service, asking it neither to pause nor to crash.
 */
package app.configurator.furniture

/**
 * Handle any non-fatal error.
 */
class NonFatalErrorHandler(
    private val controller: ConfigurationService,
) : (Throwable) -> Unit {
    override fun invoke(nonFatalError: Throwable) {
        controller.onNonFatalError(nonFatalError, pause = false, crash = false)
    }
}
