package app.ktor.body

import io.ktor.utils.io.v0_2
import io.ktor.utils.io.x0_2

/** Hands this scope's channel and [byteChannel] to [copyChannel]. */
suspend fun x0_2.drainBody(byteChannel: v0_2): Unit = copyChannel(a(), byteChannel)
