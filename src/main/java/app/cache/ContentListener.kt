package app.cache

import com.talrerel.osmose.android.services.CacheService
import io.reactivex.rxjava3.functions.Consumer

/**
 * Takes the error of the service's logout task (StartDownloadTask): the bound activity is told
 * (or the error is shown), as a non-fatal error.
 */
internal class ContentListener(private val service: CacheService) : Consumer<Throwable> {
    override fun accept(error: Throwable) {
        CacheService.reportError(service, error, false)
    }
}
