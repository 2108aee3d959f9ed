package api.cache

import app.sqlquery.ValueMap
import com.talrerel.osmose.core.model.enums.api.APIEndpoint
import com.talrerel.osmose.core.model.enums.api.ApiCallMode
import com.talrerel.osmose.core.model.enums.api.ApiType
import com.talrerel.osmose.core.model.objects.runtime.api.ApiCall
import io.reactivex.rxjava3.functions.Function

/**
 * Takes the list of cached json files that the JSONS endpoint answers and makes each file a call
 * of its endpoint (a GET of the file url, with the file size), so that the endpoints are read from
 * the files. Gives the number of files.
 */
internal class JsonStoreAction(private val store: ApiConfigStore) : Function<List<Any>, Any> {
    override fun apply(objects: List<Any>): Any {
        val filesByEndpoint = LinkedHashMap<APIEndpoint, MutableList<Pair<String, Long>>>()
        store.groupJsonFiles(objects.map { it as ValueMap }, filesByEndpoint)
        var count = 0
        for ((endpoint, files) in filesByEndpoint) {
            val info = store.configs[endpoint] ?: continue
            for ((url, size) in files) {
                info.addCall(ApiCall(ApiType.TALREREL, ApiCallMode.GET, url, null, null, null, size), true)
                count++
            }
        }
        return count
    }
}
