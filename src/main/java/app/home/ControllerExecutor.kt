package app.home

import io.reactivex.rxjava3.disposables.Disposable

/**
 * Runs a chooser controller's background work, one run of each [SplashState] at a time.
 */
internal object ControllerExecutor {
    private val running = HashMap<SplashState, Disposable>()

    /**
     * Disposes the run of [kind] still going, then starts [action]. When the action hands back a
     * Disposable (its subscription), it is kept as the running one of that kind.
     */
    fun execute(kind: SplashState, action: () -> Any) {
        synchronized(running) {
            running.remove(kind)?.dispose()
        }
        val result = action()
        if (result is Disposable) {
            synchronized(running) {
                running[kind] = result
            }
        }
    }
}
