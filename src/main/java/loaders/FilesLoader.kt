package loaders

import java.util.concurrent.LinkedBlockingDeque

/**
 * The queue of the document files of the catalogue download: they are fetched one after the
 * other, until the queue is empty or the download is cancelled.
 */
object FilesLoader {
    private val pending = LinkedBlockingDeque<DocumentDownload>()

    @Volatile
    private var cancelled = false

    /** The files still to fetch. */
    @JvmStatic
    fun queue(): MutableCollection<DocumentDownload> = pending

    /** Stops the download: the file being fetched is the last one, the others are dropped. */
    @JvmStatic
    fun cancelAll() {
        cancelled = true
        pending.clear()
    }

    /**
     * Queues [downloads] and fetches the queue (see DocumentDownload.run). Whether every file was
     * done, false when the download was cancelled meanwhile.
     */
    @JvmStatic
    fun run(downloads: List<DocumentDownload>, failFast: Boolean): Boolean {
        cancelled = false
        pending.addAll(downloads)
        while (!cancelled) {
            val next = pending.poll() ?: return true
            try {
                next.run(failFast)
            } catch (e: Throwable) {
                pending.removeAll(downloads)
                throw e
            }
        }
        return false
    }
}
