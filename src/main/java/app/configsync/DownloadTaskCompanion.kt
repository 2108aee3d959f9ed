package app.configsync

import app.preparation.Prepared3dData
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.core.Single
import java.util.concurrent.Future

/**
 * Static access to the download pool of [DownloadTask], for the download steps.
 */
internal object DownloadTaskCompanion {
    /** See [DownloadScheduler.prepare]. */
    @JvmStatic
    fun prepare(scheduler: DownloadScheduler, downloadList: Flowable<Future<*>>, wrapError: Boolean): Single<Any> =
        scheduler.prepare(downloadList, wrapError)

    /**
     * Downloads the files of the prepared data that [models] gives, telling [progress] of each
     * file; gives the prepared data once every file is on the device.
     */
    @JvmStatic
    fun download(progress: ProgressAccumulator, models: Single<*>): Single<*> =
        // The loaded models reach the configurator's model (and its screens) on the main thread.
        DownloadScheduler.download(progress, models.map { it as Prepared3dData })
            .observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())

    /** Drops the running downloads: the next ones go to a new pool. */
    @JvmStatic
    fun reset() {
        DownloadScheduler.resetExecutor()
    }
}
