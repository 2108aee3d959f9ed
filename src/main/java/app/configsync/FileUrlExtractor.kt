/*
 * Reads the uploaded file's URL from a photo upload service response, or throws.
 */
package app.configsync

import app.errors.StatusException
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive

internal object FileUrlExtractor : (Boolean, JsonElement, Throwable?) -> String {
    /**
     * On failure it rethrows the given error, or a StatusException with code 400 when none is
     * given. On success the body must be a JSON object whose file_url is a non-null primitive;
     * otherwise an IllegalArgumentException is thrown.
     */
    override fun invoke(success: Boolean, body: JsonElement, error: Throwable?): String =
        if (!success) throw error ?: StatusException(400, "Unknwon error during service call")
        else {
            body.jsonObject["file_url"]
                ?.jsonPrimitive
                ?.contentOrNull
                ?: throw IllegalArgumentException("Photo upload service did not respond with a file url")
        }
}
