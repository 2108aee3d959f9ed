package files

import org.apache.commons.io.FileUtils
import java.io.File

/** Copies directories with all their content. */
object DirectoryCopier {
    /** Copies [source] with its content into [destinationParent], under the same name. */
    @JvmStatic
    fun copy(source: File, destinationParent: File?) {
        FileUtils.copyDirectoryToDirectory(source, requireNotNull(destinationParent) { "No destination for $source" })
    }
}
