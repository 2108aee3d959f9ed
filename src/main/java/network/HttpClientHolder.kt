package network

import android.content.Context
import android.net.ConnectivityManager
import okhttp3.OkHttpClient
import util.MutablePair
import java.util.concurrent.TimeUnit

/**
 * The HTTP clients of the API: one with the session's token (built for each token, kept with it)
 * and one for the calls that need no token.
 */
object HttpClientHolder {
    /** The token the client was built for, and that client. */
    @JvmField
    val tokenHttpClient: MutablePair<String?, OkHttpClient?> = MutablePair(null, null)

    /** The client of the calls without token. */
    @JvmField
    val cachedHttpClient: OkHttpClient = OkHttpClient.Builder()
        .connectTimeout(60000L, TimeUnit.MILLISECONDS)
        .readTimeout(60000L, TimeUnit.MILLISECONDS)
        .writeTimeout(60000L, TimeUnit.MILLISECONDS)
        .build()

    /** Whether the device has a network connection. */
    @JvmStatic
    @Suppress("DEPRECATION")
    fun isAvailable(context: Context): Boolean {
        val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?
        return manager?.activeNetworkInfo?.isConnected == true
    }
}
