/*
 * Sends project creation parameters to the Spi service URL obtained from authentication. It checks
 * the reply for success and a project id. It then returns a QuoteResponse that tells the app to
 * open a browser URL for that project. The Retrofit service is cached in SpiServiceHolder.session
 * together with the URL it was built for.
 */
package app.api2

import android.content.Context
import app.network.HttpClientHolder
import app.sqlquery.ValueMap
import com.talrerel.osmose.android.api.SpiService
import com.talrerel.osmose.android.seguin.R
import com.talrerel.osmose.core.model.objects.runtime.views.configuration.json.quote.QuoteResponse
import com.talrerel.osmose.core.model.objects.runtime.views.configuration.json.quote.QuoteResponseAction
import retrofit2.Retrofit
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Uploads a quote from this app to SPI.
 */
internal suspend fun createSpiProject(
    session: SessionInfo,
    projectCreationParams: Map<String, Any?>,
    context: Context
): QuoteResponse {
    val holder = SpiServiceHolder
    val serviceUrl = session.serviceUrl
    // Get or create service.
    if (holder.session?.first != serviceUrl) {
        holder.session = null
    }
    val service = holder.session
            ?: Pair(
                serviceUrl,
                Retrofit.Builder()
                    .baseUrl(if (serviceUrl.endsWith("/")) serviceUrl else "$serviceUrl/")
                    .client(network.HttpClientHolder.cachedHttpClient)
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava3CallAdapterFactory.create())
                    .build()
                    .create(SpiService::class.java)
            )
                    .also { holder.session = it }

    // Execute the task.
    val response = service.second.createProject(projectCreationParams)
    // The reply is read the same way as in authenticateSpi. A reply without a success flag leads
    // to an IllegalArgumentException that carries the message and error code.
    val jsonResponse = ValueMap(response, true)
    if (!jsonResponse.getBooleanOrFalse("success")) {
        throw IllegalArgumentException(
                "Spi project creation failed." +
                        " Error message: \"${jsonResponse.getNonBlankString("message") ?: "No error message"}\", " +
                        "error code: \"${jsonResponse.getBoxedLong("errorCode")?.toString() ?: "No error code"}\""
        )
    }
    // The project id must be non-blank. It serves both as the quote identifier and as the
    // projectID parameter of the openProject URL. That URL also embeds the client id and a freshly
    // built auth token, so each call produces a new token.
    val projectId = requireNotNull(jsonResponse.getNonBlankString("projectID")) {
        "Spi project id cannot be null"
    }
    // Compute URL.
    val url = app.network.ServerAddresses.spiBaseUrl(context.getString(R.string.spi_base_url)) + "?mode=openProject" +
            "&authClientId=${context.getString(R.string.spi_client_id)}" +
            "&authToken=${SpiQuoteUploader.buildAuthToken(context)}" +
            "&projectID=$projectId"
    // Done.
    return QuoteResponse(
            actions = listOf(QuoteResponseAction.OPEN_URL),
            quoteIdentifier = projectId,
            urlToOpen = url
    )
}
