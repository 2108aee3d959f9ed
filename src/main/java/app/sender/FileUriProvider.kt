/*
 * Gives the file's provider URI as a string; a null controller activity throws
 * NullPointerException.
 */
package app.sender

import com.talrerel.osmose.android.util.TalrerelFileProvider
import java.io.File

class FileUriProvider(private val controller: SenderControllerImpl) : (File) -> String {
  override fun invoke(it: File): String {
    return TalrerelFileProvider.contentProviderUri(controller.activity!!, it).toString()
  }
}
