package app.cache

import api.cache.ApiInfo
import com.talrerel.osmose.android.services.CacheService
import download.DownloadState
import io.reactivex.rxjava3.functions.Consumer

/**
 * After each call of the endpoint of [apiInfo] is stored (the endpoint and call it gives are not
 * read), moves the service's progress to that endpoint's place on the bar.
 */
internal class DownloadProgressConsumer(
    private val apiInfo: ApiInfo,
    private val service: CacheService,
) : Consumer<Any> {
    override fun accept(stored: Any) {
        DownloadState.setCurrentEndpoint(apiInfo.endpoint)
        CacheService.setRefreshProgress(service, false, DownloadState.computeProgress(false))
    }
}
