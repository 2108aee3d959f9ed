package api.cache

import com.talrerel.osmose.core.model.enums.api.APIEndpoint
import com.talrerel.osmose.core.model.objects.runtime.api.ApiCall
import io.reactivex.rxjava3.functions.Supplier

/**
 * The value that an endpoint's finished flow gives: the endpoint and the call that was stored.
 */
class EndpointCallMapper(private val endpoint: APIEndpoint, private val call: ApiCall?) : Supplier<Any> {
    override fun get(): Any = Pair(endpoint, call)
}
