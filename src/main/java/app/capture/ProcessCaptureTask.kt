/*
 * Runs a DispatchRunnable for the photo on the IO scheduler and delivers the result on the app's
 * back scheduler. On success it runs ProcessingDoneAction and on error it runs ContentRefreshTask.
 * The Disposable is returned so the registry that holds it can cancel the work.
 */
package app.capture

import app.bootstrap.ServiceLocator
import app.dorraren.ControllerOperation
import app.home.ContentRefreshTask
import app.home.DispatchRunnable
import app.storage.TalrerelConfigurator
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.schedulers.Schedulers

class ProcessCaptureTask(
    private val capture: BaseController,
    private val filePath: String,
    private val outputPath: String,
    private val controller: ControllerOperation,
) : () -> Disposable {

    override fun invoke(): Disposable {
        return Completable.fromAction(DispatchRunnable(5, outputPath, capture, filePath))
            .subscribeOn(Schedulers.io())
            .observeOn((ServiceLocator.appImplementation as TalrerelConfigurator).getRxBackScheduler())
            .subscribe(ProcessingDoneAction(controller), ContentRefreshTask(6, capture, controller))
    }
}
