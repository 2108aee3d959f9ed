package app.ktor.body

import io.ktor.utils.io.ByteWriteChannel
import io.ktor.utils.io.ReaderScope

/** Hands this scope's channel and [byteChannel] to [copyChannel]. */
suspend fun ReaderScope.drainBody(byteChannel: ByteWriteChannel): Unit = copyChannel(channel, byteChannel)
