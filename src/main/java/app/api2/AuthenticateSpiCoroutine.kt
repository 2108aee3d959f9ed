/*
 * Authenticates against the Spi REST endpoint and returns a SessionInfo holding a session token
 * and a service URL. It posts a JSON body that carries an encrypted token from
 * SpiQuoteUploader.buildAuthToken and the configured client id. It then checks the success flag in
 * the reply and reads the two values from its "data" object.
 */
package app.api2

import android.content.Context
import app.sqlquery.ValueMap
import com.talrerel.osmose.android.api.SpiAuthentication
import com.talrerel.osmose.android.seguin.R
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody
import retrofit2.Retrofit
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Authenticate the user against Spi API.
 */
internal suspend fun authenticateSpi(context: Context): SessionInfo {
    // Build the authentication request body.
    val authTokenFormat = """
                    {
                      "authToken": "${SpiQuoteUploader.buildAuthToken(context)}",
                      "authClientID": ${context.getString(R.string.spi_client_id)}
                    }
                """

    // Get or create the authentication service.
    val holder = SpiServiceHolder
    // The Retrofit service is built once, cached in SpiServiceHolder.authenticationService, and
    // reused on later calls. Its base URL is the configured Spi base URL plus "RESTWS/".
    val authenticateSpiService = holder.authenticationService
            ?: Retrofit.Builder()
                    .baseUrl(app.network.ServerAddresses.spiBaseUrl(context.getString(R.string.spi_base_url)) + "RESTWS/")
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava3CallAdapterFactory.create())
                    .build()
                    .create(SpiAuthentication::class.java)
                    .also { holder.authenticationService = it }

    // Execute authentication task.
    val response = authenticateSpiService.authentication(
        authTokenFormat.trimIndent()
                .toRequestBody("application/json".toMediaTypeOrNull())
    )

    // Elaborate the answer.
    val jsonResponse = ValueMap(response, true)
    // Any reply that does not report success is turned into an exception. Its message falls back
    // to "No error message" and "No error code" when those fields are missing or blank.
    if (!jsonResponse.getBooleanOrFalse("success")) {
        throw IllegalArgumentException(
                "Spi authentication failed." +
                        " Error message: \"${jsonResponse.getNonBlankString("message") ?: "No error message"}\", " +
                        "error code: \"${jsonResponse.getBoxedLong("errorCode")?.toString() ?: "No error code"}\""
        )
    }
    // The token and service URL sit in a nested "data" object, not at the top level of the reply.
    val data = ValueMap(jsonResponse.getMap("data") as Map<String, Any>, false)
    // requireNotNull throws IllegalArgumentException when either value is absent or blank. Callers
    // therefore see the same exception type as for an unsuccessful reply.
    return SessionInfo(
            requireNotNull(data.getNonBlankString("token")) {
                "Spi session token cannot be null"
            },
            requireNotNull(data.getNonBlankString("wsUrlRest")) {
                "Spi service url cannot be null"
            }
    )
}
