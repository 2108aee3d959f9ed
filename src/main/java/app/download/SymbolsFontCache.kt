package app.download

import com.talrerel.osmose.core.model.application.Model
import com.talrerel.osmose.core.model.enums.application.DirectoryType
import com.talrerel.osmose.core.model.objects.server.Document
import kotlinx.coroutines.runBlocking
import java.io.File
import java.io.IOException

/**
 * Where the app's files are on disk (through the model's FileApp), and the download of single
 * document files, such as a catalog's symbols font, kept in memory once resolved.
 */
object SymbolsFontCache {
    /** The files already resolved, by the url of their document. */
    @JvmField
    val cache: LinkedHashMap<String, File> = LinkedHashMap()

    /** The folder of [directoryType], created when missing. */
    @JvmStatic
    fun getDirectory(directoryType: DirectoryType): File = File(Model.files().directoryFor(directoryType))

    @JvmStatic
    fun getDirectoryOf(directoryType: DirectoryType): File = getDirectory(directoryType)

    @JvmStatic
    fun getCacheDirectory(directoryType: DirectoryType): File = getDirectory(directoryType)

    /**
     * The directory, relative to the server data folder, of the documents of one object: one folder
     * for each object type and id, then one for each file type.
     */
    @JvmStatic
    fun getDocumentDirectory(fileableId: Long, fileType: String?, fileableType: String?): String =
        "${fileableType ?: "none"}/$fileableId/${fileType ?: "none"}"

    /** The file of [document] on disk, or null when it has no url. */
    @JvmStatic
    fun fileOf(document: Document?): File? = Model.files().file(document)?.let { File(it) }

    /** Deletes a file (or folder) the app stored. */
    @JvmStatic
    fun deleteSymbolsFileRoot(file: File) {
        Model.files().delete(file.absolutePath)
    }

    /**
     * Fetches the file of [document] into [destination]/[name] (its own place when they are null).
     * With [realDownload] false only the answer of the server is checked.
     */
    @JvmStatic
    @Throws(IOException::class)
    fun download(document: Document, destination: String?, name: String?, realDownload: Boolean): File {
        val target = if (destination != null && name != null) File(destination, name) else fileOf(document)
            ?: throw IOException("No url for document ${document.id()}")
        target.parentFile?.mkdirs()
        val url = document.url() ?: throw IOException("No url for document ${document.id()}")
        val files = Model.files() as FileCache
        runBlocking {
            FileDownloader(target.absolutePath, files, url, document.id()).download()
        }
        if (realDownload && !target.exists()) {
            throw IOException("Download of $url gave no file")
        }
        return target
    }

    /**
     * The local file of [document], from memory, from disk, or downloaded when [download] is set.
     * [name] replaces the file's own name; [forceDownload] fetches it again even when present.
     */
    @JvmStatic
    @Throws(IOException::class)
    fun getFontFile(document: Document, name: String?, download: Boolean, forceDownload: Boolean): File? {
        val url = document.url() ?: return null
        if (!forceDownload) {
            synchronized(cache) { cache[url] }?.takeIf { it.exists() && it.name == (name ?: fileOf(document)?.name) }?.let { return it }
        }
        val own = fileOf(document) ?: return null
        val file = if (name != null) File(own.parentFile, name) else own
        if (forceDownload || !file.exists()) {
            if (!download) return null
            download(document, file.parent, file.name, true)
        }
        synchronized(cache) { cache[url] = file }
        return file
    }

    @JvmStatic
    @Throws(IOException::class)
    fun fileFor(document: Document, name: String?, download: Boolean, forceDownload: Boolean): File? =
        getFontFile(document, name, download, forceDownload)
}
