/*
 * Shared entry point to the single ApiConfigStore kept in ApiConfigStore.instance: it creates the
 * store on first access, exposes its endpoint order and configs, and wraps each endpoint's storage
 * flow as a Single.
 */
package api.cache

import com.talrerel.osmose.core.model.enums.api.APIEndpoint
import com.talrerel.osmose.core.model.objects.runtime.api.ApiCall

object ApiEndpointRegistry {
    /**
     * The store it creates stays empty until resetEndpoints runs.
     */
    val registry: ApiConfigStore
        get() {
            if (ApiConfigStore.instance == null) {
                ApiConfigStore.instance = ApiConfigStore()
            }
            return ApiConfigStore.instance!!
        }

    val orderedEndpoints: List<APIEndpoint>
        get() = registry.orderedEndpoints

    @JvmStatic
    fun getEndpointConfig(endpoint: APIEndpoint): ApiInfo {
        // Throws NullPointerException for an endpoint with no config, for example before
        // resetEndpoints has filled the map.
        return registry.configs[endpoint]!!
    }

    fun createFlow(endpoint: APIEndpoint, call: ApiCall?, objects: io.reactivex.rxjava3.core.Flowable<Any>, updateDate: io.reactivex.rxjava3.core.Flowable<Any>, read: kotlin.Boolean, force: kotlin.Boolean, flush: kotlin.Boolean): io.reactivex.rxjava3.core.Single<Any> {
        val registry = registry
        val flow: io.reactivex.rxjava3.core.Completable
        // JSONS uses only objects; call, updateDate and the three flags are ignored on that path.
        flow = if (endpoint == APIEndpoint.JSONS) {
            registry.jsonRequestFlow(objects)
        } else {
            registry.buildFlow(
                endpoint,
                call,
                objects,
                updateDate,
                read,
                force,
                flush,
            )
        }

        val mapper = EndpointCallMapper(endpoint, call)
        return flow.toSingle(mapper)
    }
}
