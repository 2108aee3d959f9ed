/*
 * Subscribes on the RxJava IO scheduler to the Single held in the pair's second slot, ignoring the
 * first slot, passes its value to DownloadGate, and reports to DownloadCompletionHandler or
 * FatalErrorReporter; invoke returns the subscription.
 */
package app.cache

import com.talrerel.osmose.android.services.CacheService
import io.reactivex.rxjava3.core.Single

internal class CacheSubscriber(
    private val query: Pair<*, *>,
    private val service: CacheService,
) : () -> Any {

    override fun invoke(): Any = (query.second as Single<*>)
        .subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
        .flatMap(DownloadGate(service))
        .subscribe(
            DownloadCompletionHandler(service),
            FatalErrorReporter(
                service
            )
        )
}
