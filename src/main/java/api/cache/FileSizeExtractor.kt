/*
 * Maps an ApiCall to its fileSize, which may be null.
 */
package api.cache

import com.talrerel.osmose.core.model.objects.runtime.api.ApiCall

internal object FileSizeExtractor : (ApiCall) -> Long? {
    override fun invoke(call: ApiCall): Long? = call.fileSize
}
