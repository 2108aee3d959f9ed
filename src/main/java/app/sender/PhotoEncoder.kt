/*
 * Encodes a photo file as a single-line Base64 string of its JPEG re-compression at quality 100. A
 * file that can't be decoded throws IOException. The stream is closed either way, and a failure to
 * close is only printed.
 */
package app.sender

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.util.Base64
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.IOException

object PhotoEncoder : (File) -> String {
  override fun invoke(photoFile: File): String {
    val stream = ByteArrayOutputStream()
    try {
      val bitmap = BitmapFactory.decodeFile(photoFile.absolutePath)
          ?: throw IOException("Unable to decode image: " + photoFile.absolutePath)
      bitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream)
      return Base64.encodeToString(stream.toByteArray(), Base64.NO_WRAP)
    } finally {
      try {
        stream.close()
      } catch (e: IOException) {
        e.printStackTrace()
      }
    }
  }
}
