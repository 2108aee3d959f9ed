package app.ktor.body

import io.ktor.utils.io.ByteReadChannel
import io.ktor.utils.io.ByteWriteChannel
import io.ktor.utils.io.copyTo

/** Copies everything [source] gives into [destination], until [source] is closed. */
suspend fun copyChannel(source: ByteReadChannel, destination: ByteWriteChannel) {
    source.copyTo(destination)
}
