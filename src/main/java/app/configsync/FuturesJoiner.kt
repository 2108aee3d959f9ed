/*
 * Blocks on each download future in list order and returns true when all succeed. On the first
 * failure it cancels every future with interruption and classifies the error as a final debug
 * attempt. It returns false for silenced errors and otherwise rethrows, wrapping non-transient
 * errors in DownloadException when asked.
 */
package app.configsync

import app.errors.TransientErrors
import app.exceptions.DownloadException
import io.reactivex.rxjava3.functions.Function
import java.util.concurrent.Future

internal class FuturesJoiner(private val wrapErrors: Boolean) : Function<List<Future<*>>, Any> {
    override fun apply(futures: List<Future<*>>): Any =
        try {
            futures.forEach { it.get() }
            true
        } catch (exception: Exception) {
            futures.forEach { it.cancel(true) }
            val notification = ErrorNotificationFactory.toNotification(exception, true, -1)
            val error = notification.data as Throwable
            when {
                notification.policy == ErrorPolicy.SILENCE -> false
                !wrapErrors || TransientErrors.check(error) -> throw error
                else -> throw DownloadException(error)
            }
        }
}
