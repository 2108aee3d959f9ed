package com.talrerel.osmose.core.model.application

import com.talrerel.osmose.core.model.enums.application.DirectoryType
import com.talrerel.osmose.core.model.objects.server.Document

/**
 * The application's file storage, as the core model uses it.
 */
interface FileApp {
    /** Deletes the cached files (internal and external cache directories). */
    fun clearFileCache()

    /** Deletes the file or folder at [file]; a missing path is ignored. */
    fun delete(file: String)

    /** The absolute path of the folder that holds files of [directoryType]. */
    fun directoryFor(directoryType: DirectoryType): String

    /** The stored document with the given local id, or null when there is none. */
    fun documentForId(documentId: Long): Document?

    /** The local path of [document]'s file, or null when it has none. */
    fun file(document: Document?): String?

    /** [path] when a file exists there, else null. */
    fun fileIfExist(path: String?): String?

    /** The local path of [document]'s file when it is stored, else its url; null for no document. */
    fun filePathOrUrl(document: Document?): String?

    /** Whether files have to be really downloaded. */
    fun needsRealDownload(): Boolean

    /** Writes [content] to the file at [path], replacing what it held. */
    @Throws(java.io.IOException::class)
    fun writeStringToFile(path: String, content: String)
}
