/*
 * Lets a plain no-argument callback dispatch ClearStateAction on the coordinator it was given.
 */
package app.capture

class ClearStateRunnable(
    private val instance: CaptureCoordinator,
) : () -> Unit {

    override fun invoke() {
        instance.dispatch(ClearStateAction)
    }
}
