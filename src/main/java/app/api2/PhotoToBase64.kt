/*
 * Turns a photo file into a Base64 string with no line breaks, for embedding in the quote upload.
 * The image is decoded to a bitmap and re-encoded as JPEG at quality 100.
 */
package app.api2

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.util.Base64
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.IOException

internal object PhotoToBase64 : (File) -> String {
    override fun invoke(photoFile: File): String {
        val stream = ByteArrayOutputStream()
        val bytes = try {
            BitmapFactory
                    .decodeFile(photoFile.absolutePath) // Parse
                    .compress(Bitmap.CompressFormat.JPEG, 100, stream) // Save
            stream.toByteArray()
        } finally {
            try {
                stream.close()
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }
        return Base64.encodeToString(
                bytes,
                Base64.NO_WRAP
        )
    }
}
