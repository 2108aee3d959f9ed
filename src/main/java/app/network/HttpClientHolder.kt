package app.network

import android.content.Context
import io.ktor.client.HttpClient

/**
 * The HTTP client of the app's services (quote, photo upload, mini-config, analytics).
 */
object HttpClientHolder {
    @JvmStatic
    val client: HttpClient
        get() = network.httpClient

    /** Whether the device has a network connection. */
    @JvmStatic
    fun isConnected(context: Context): Boolean = network.HttpClientHolder.isAvailable(context)
}
