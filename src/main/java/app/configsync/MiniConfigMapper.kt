/*
 * Turns a mini-config response into the id of the configuration to open, and selects the
 * response's catalog as a side effect.
 */
package app.configsync

import app.data.DataLayer
import kotlinx.serialization.json.JsonElement

internal object MiniConfigMapper : (Boolean, JsonElement, Throwable?) -> String {
    override fun invoke(
        success: Boolean,
        body: JsonElement,
        error: Throwable?,
    ): String {
        // toServiceException returns Nothing, so a failed response always throws here.
        if (!success) {
            ServiceCalls.toServiceException(error, body)
        }
        // A missing catalog_id, or one that does not parse as a Long, raises
        // IllegalArgumentException.
        val catalogId = wi.n0.c("catalog_id", body)?.content?.toLongOrNull()
            ?: throw IllegalArgumentException("No catalog url for mini config.")
        val productReference = wi.n0.d("product_reference", body)
            ?: throw IllegalArgumentException("No product reference for mini config.")
        // When there is no configuration id, the product reference is used instead.
        val miniConfigId = wi.n0.d("configuration_id", body) ?: productReference
        DataLayer.catalogData.selectCatalog(catalogId)
        return miniConfigId
    }
}
