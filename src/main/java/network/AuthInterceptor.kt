package network

import okhttp3.Interceptor
import okhttp3.Response

/** Sends the session's [token] with each call of the API. */
class AuthInterceptor(private val token: String) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response =
        chain.proceed(
            chain.request().newBuilder()
                .header("Authorization", "Bearer $token")
                .build(),
        )
}
