package progress

import io.ktor.utils.io.ByteReadChannel
import io.ktor.utils.io.WriterScope
import kotlin.coroutines.Continuation

/**
 * The writer body that copies [source] into the writer's channel and reports progress: after each
 * chunk [listener] (a `suspend (bytesSent: Long, contentLength: Long) -> Unit`) gets the bytes
 * copied so far and [contentLength], or -1 when it is unknown. The channel is closed with the
 * source's close cause; a source closed empty is still reported once, with 0 bytes. [completion]
 * is not used: the body is given its continuation when the writer runs it.
 */
@Suppress("FunctionName", "UNUSED_PARAMETER", "UNCHECKED_CAST")
fun ByteChannelSession(
    contentLength: Long?,
    source: ByteReadChannel,
    listener: Function3<*, *, *, *>,
    completion: Continuation<*>?,
): suspend WriterScope.() -> Unit = {
    val onProgress = listener as suspend (Long, Long) -> Unit
    val buffer = ByteArray(4096)
    val total = contentLength ?: -1L
    var bytesSent = 0L
    while (!source.isClosedForRead) {
        val read = source.readAvailable(buffer, 0, buffer.size)
        if (read > 0) {
            channel.writeFully(buffer, 0, read)
            bytesSent += read
            onProgress(bytesSent, total)
        }
    }
    val cause = source.closedCause
    channel.close(cause)
    if (cause == null && bytesSent == 0L) {
        onProgress(bytesSent, total)
    }
}
