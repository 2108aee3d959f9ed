package app.download

import com.talrerel.osmose.core.model.application.FileApp
import com.talrerel.osmose.core.model.enums.application.DirectoryType
import com.talrerel.osmose.core.model.objects.server.Document
import java.io.File
import java.util.Locale

/**
 * The app's files under [rootDirectory]: one folder for each [DirectoryType], the downloaded
 * documents in the server data folder under their own directory.
 */
abstract class FileCache(@JvmField val rootDirectory: File) : FileApp {

    /** Deletes the file or the folder with all it holds. */
    override fun delete(file: String) {
        File(file).deleteRecursively()
    }

    /** The folder of [directoryType], created when missing. */
    override fun directoryFor(directoryType: DirectoryType): String {
        val directory = File(rootDirectory, directoryType.name.lowercase(Locale.ROOT))
        if (!directory.exists()) {
            directory.mkdirs()
        }
        return directory.absolutePath
    }

    /** Where the file of [document] is stored, or null for a document without url. */
    override fun file(document: Document?): String? {
        if (document == null) return null
        val name = fileName(document.url()) ?: return null
        val directory = File(directoryFor(DirectoryType.SERVER_DATA), document.directory() ?: "")
        return File(directory, name).absolutePath
    }

    override fun fileIfExist(path: String?): String? = path?.takeIf { File(it).exists() }

    /** The stored file of [document] when it is downloaded and present, otherwise its url. */
    override fun filePathOrUrl(document: Document?): String? {
        if (document == null) return null
        if (document.isDownloaded) {
            fileIfExist(file(document))?.let { return it }
        }
        return document.url()
    }

    override fun writeStringToFile(path: String, content: String) {
        val file = File(path)
        file.parentFile?.mkdirs()
        file.writeText(content)
    }

    companion object {
        /** The last segment of the url's path: the name the file is stored under. */
        @JvmStatic
        fun fileName(url: String?): String? {
            if (url.isNullOrBlank()) return null
            val path = url.substringBefore('?').substringBefore('#').trimEnd('/')
            return path.substringAfterLast('/').takeIf { it.isNotEmpty() }
        }
    }
}
