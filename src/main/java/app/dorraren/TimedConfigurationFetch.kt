package app.dorraren

import app.configuration.selection.ConfigurationSelection
import app.home.DispatchRunnable
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.disposables.Disposable
import mainthread.MainThreadSchedulers

/**
 * The load of a configurator opening, run on the main thread once the configurator is started:
 * [selection] when given, else the project [projectId] (or the last stored project) is opened; a
 * failure is handled as the controller's other task errors.
 */
class TimedConfigurationFetch(
    private val selection: ConfigurationSelection?,
    private val controller: ControllerOperation,
    private val projectId: Long?,
) : () -> Disposable {
    override fun invoke(): Disposable =
        Completable.fromAction(DispatchRunnable(4, projectId, selection, controller))
            .subscribeOn(MainThreadSchedulers.get())
            .subscribe({}, controller::handleError)
}
