package api.cache

import app.api.ApiEndpointType
import com.talrerel.osmose.core.model.enums.api.APIEndpoint
import com.talrerel.osmose.core.model.objects.runtime.api.ApiCall
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.core.Single

/**
 * Entry points of the catalogue download for one endpoint.
 */
object CacheDownloader {
    /**
     * The endpoint type (and so the table) of each endpoint that has one.
     */
    @JvmStatic
    fun endpointTables(): Map<APIEndpoint, ApiEndpointType> =
        ApiEndpointType.values().associateBy { it.endpoint }

    /**
     * The endpoints in the order they are downloaded.
     */
    @JvmStatic
    fun endpoints(): List<APIEndpoint> = ApiEndpointRegistry.orderedEndpoints

    /**
     * How an endpoint is fetched; throws when the endpoints were not set up.
     */
    @JvmStatic
    fun endpointInfo(endpoint: APIEndpoint): ApiInfo = ApiEndpointRegistry.getEndpointConfig(endpoint)

    /**
     * Stores what one call of an endpoint answered, with the date of the download. forced reads
     * the answer even when the table is up to date; first prepares the table (server diffs) before
     * the first call of the endpoint, and last refreshes its holders after the last one.
     */
    @JvmStatic
    fun onApiData(
        endpoint: APIEndpoint,
        call: ApiCall?,
        objects: Flowable<*>,
        updateDate: Flowable<*>,
        forced: Boolean,
        first: Boolean,
        last: Boolean,
    ): Single<Any> {
        @Suppress("UNCHECKED_CAST")
        return ApiEndpointRegistry.createFlow(
            endpoint, call, objects as Flowable<Any>, updateDate as Flowable<Any>, forced, first, last
        )
    }
}
