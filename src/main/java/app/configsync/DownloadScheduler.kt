package app.configsync

import app.preparation.Prepared3dData
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.core.Single
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.Future

internal object DownloadScheduler {
    /**
     * Read on each access, so callers get the pool that resetExecutor installed.
     */
    internal val executor: ExecutorService
        get() = DownloadTask.executor

    /**
     * Waits for all the given download futures; on failure the remaining ones are cancelled.
     *
     * @param downloadList the futures of the files to download
     * @param wrapError whether errors that are not transient are wrapped before being rethrown
     */
    internal fun prepare(downloadList: Flowable<Future<*>>, wrapError: Boolean): Single<Any> =
        downloadList.toList().map(FuturesJoiner(wrapError)).subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())

    /**
     * Download all files contained in preparedData.
     *
     * @param downloadCallback will receive ongoing download data.
     * @param preparedData previously provided by [prepare].
     */
    internal fun download(downloadCallback: ProgressAccumulator, preparedData: Single<Prepared3dData>): Single<*> =
        preparedData.subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.computation())
            .flatMap(PreparedDataSizeMapper(downloadCallback))
            .observeOn(io.reactivex.rxjava3.schedulers.Schedulers.computation())

    fun resetExecutor() {
        // Tasks running on the old pool are interrupted. Later submissions go to a new pool of
        // threadCount threads.
        DownloadTask.executor.shutdownNow()
        DownloadTask.executor = Executors.newFixedThreadPool(DownloadTask.downloaderThreadCount)
    }
}
