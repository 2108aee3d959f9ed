/*
 * Turns each DownloadTask into a Future by submitting a DownloadRunnable to the shared
 * DownloadScheduler executor, with the CartView as its DownloadCallback.
 */
package app.configsync

import app.cart.CartView
import io.reactivex.rxjava3.functions.Function
import java.util.concurrent.ExecutorService
import java.util.concurrent.Future

internal class FileDownloadMapper(
    callback: CartView,
) : Function<DownloadTask, Future<*>> {
    private val callback: DownloadCallback = callback

    override fun apply(fileToDownload: DownloadTask): Future<*> {
        val service: ExecutorService = DownloadScheduler.executor
        // The Future lets the caller wait for or cancel the submitted download.
        return service.submit(DownloadRunnable(fileToDownload, callback, false)) as Future<*>
    }
}
