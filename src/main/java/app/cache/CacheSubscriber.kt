package app.cache

import com.talrerel.osmose.android.services.CacheService
import io.reactivex.rxjava3.core.Single
import y5.CategoryQuery

/**
 * Runs the query's Single on sf.i_2.b, calling DownloadGate on subscribe.
 */
internal class CacheSubscriber(
    private val query: CategoryQuery,
    private val service: CacheService,
) : () -> Any {

    /**
     * query.second must be a Single or the cast throws; returns the Disposable.
     */
    override fun invoke(): Any = (query.second as Single<*>)
        .subscribeOn(sf.i_2.b)
        .doOnSubscribe(DownloadGate(service))
        .subscribe(
            DownloadCompletionHandler(service),
            FatalErrorReporter(
                service
            )
        )
}
