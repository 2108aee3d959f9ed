/*
 * Builds the JSON body for a photo upload: the whole file, Base64 encoded, under photo and its
 * name under file_name.
 */
package app.configsync

import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import org.apache.commons.codec.binary.Base64
import java.io.File
import java.nio.charset.StandardCharsets

internal class PhotoFilePayload(
    val file: File,
) : () -> kotlinx.serialization.json.JsonElement {
    override fun invoke(): kotlinx.serialization.json.JsonElement {
        // Reads the file anew on each call; Base64 output is about 4/3 the size, so 3 bytes become
        // 4 characters.
        val fileData = String(Base64.encodeBase64(file.readBytes()), StandardCharsets.UTF_8)
        return buildJsonObject {
            put("photo", fileData)
            put("file_name", file.name)
        }
    }
}
