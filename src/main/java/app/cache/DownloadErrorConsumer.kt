package app.cache

import com.talrerel.osmose.android.services.CacheService
import io.reactivex.rxjava3.functions.Consumer

/**
 * Hands an error of an endpoint's download to the service, which stops the download and retries
 * or reports it.
 */
internal class DownloadErrorConsumer(private val service: CacheService) : Consumer<Throwable> {
    override fun accept(error: Throwable) {
        CacheService.setDownloadError(service, error)
    }
}
