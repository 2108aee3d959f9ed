package app.files

import java.io.File

/** File helpers of the app's own files. */
object FileUtils {
    /** Deletes [file] (a folder with what it holds); false when something could not be deleted. */
    @JvmStatic
    fun deleteFile(file: File): Boolean = file.deleteRecursively()
}
