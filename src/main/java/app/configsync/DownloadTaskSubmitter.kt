/*
 * Maps each DownloadTask to the Future of a DownloadTaskRunnable, built with the progress
 * callback, submitted to the executor DownloadScheduler currently exposes.
 */
package app.configsync

import io.reactivex.rxjava3.functions.Function
import java.util.concurrent.Future

internal class DownloadTaskSubmitter(private val callback: ProgressAccumulator) : Function<DownloadTask, Future<*>> {
    override fun apply(fileToDownload: DownloadTask): Future<*> =
        DownloadScheduler.executor.submit(
            DownloadTaskRunnable(fileToDownload, callback, true)
        ) as Future<*>
}
