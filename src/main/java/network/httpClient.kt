@file:JvmName("HttpClientKt")

package network

import io.ktor.client.HttpClient
import io.ktor.client.engine.cio.CIO
import io.ktor.client.plugins.HttpTimeout

/**
 * The Ktor client of the document downloads and of the services. Statuses are checked by the
 * callers, so no status fails a call here.
 */
val httpClient: HttpClient = HttpClient(CIO) {
    expectSuccess = false
    install(HttpTimeout) {
        connectTimeoutMillis = 60000L
        requestTimeoutMillis = 300000L
        socketTimeoutMillis = 60000L
    }
}
