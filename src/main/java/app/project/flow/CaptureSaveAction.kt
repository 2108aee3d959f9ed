/*
 * Saves a capture in the background. Each invocation reads the environment data, then runs a
 * DispatchRunnable over that data, the saving modes and capture.copy() on the computation
 * scheduler.
 */
package app.project.flow

import app.configurator.furniture.MenuActionRunnable
import app.data.getEnvironmentData
import app.environment.CaptureUpdateType
import app.home.DispatchRunnable
import com.talrerel.osmose.core.model.objects.runtime.environments.captures.BaseCapture

class CaptureSaveAction(
    private val capture: BaseCapture,
    private val savingModes: Array<CaptureUpdateType>,
    private val observer: io.reactivex.rxjava3.functions.Consumer<Throwable>
) : () -> Any? {
  override fun invoke(): Any? =
      getEnvironmentData()
          .let {
            // The result of invoke is the Disposable from subscribe. A failure goes to observer
            // instead of MenuActionRunnable.
            io.reactivex.rxjava3.core.Completable.fromAction(DispatchRunnable(6, savingModes, it, capture.copy()))
                .subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.computation())
                .subscribe(MenuActionRunnable(1), observer)
          }
}
