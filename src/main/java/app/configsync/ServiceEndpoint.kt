/*
 * Lists the backend services, each with a development address, a production address and an
 * optional key name, and derives on each access the URL and headers a request to that service
 * needs.
 */
package app.configsync

import com.talrerel.osmose.core.model.application.Model
import com.talrerel.osmose.core.model.configuration.ModelConfiguration
import com.talrerel.osmose.core.model.enums.application.Strings

/**
 * All backend service entry points.
 */
internal enum class ServiceEndpoint(
    private val devUrl: String,
    private val prodUrl: String,
    private val apiKey: Strings? = null
) {
    ANALYTICS(
        devUrl = "https://analytics-dev.example/dev/trigger",
        prodUrl = "https://analytics.example/production/trigger",
        apiKey = Strings.ANALYTICS_SERVICE_KEY
    ),
    /**
     * Has no apiKey, so its headers are always empty.
     */
    MINI_CONFIG(
        devUrl = "https://mini-config-dev.example/dev",
        prodUrl = "https://mini-config.example/prod"
    ),
    PHOTO_UPLOAD(
        devUrl = "https://photo-upload-dev.example/dev",
        prodUrl = "https://photo-upload.example/prod",
        apiKey = Strings.PHOTO_UPLOAD_SERVICE_KEY
    ),
    QUOTE(
        devUrl = "https://quote-dev.example/dev",
        prodUrl = "https://quote.example/prod",
        apiKey = Strings.QUOTE_SERVICE_KEY
    );

    /**
     * The service name comes from the constant name, so PHOTO_UPLOAD gives photo-upload; it is
     * passed with the dev or prod address chosen by ModelConfiguration.isDevelopmentMode.
     */
    internal val url get() = app.network.ServerAddresses.serviceUrl(
        name.lowercase().replace('_', '-'),
        if (ModelConfiguration.isDevelopmentMode) devUrl else prodUrl,
    )

    /**
     * Builds a fresh map on each read; x-api-key holds the cached text for apiKey and is left out
     * when apiKey is null.
     */
    internal val headers
        get() = mutableMapOf<String, String>().apply {
            apiKey?.run {
                this@apply["x-api-key"] = Model.instance().cachedText(this)
            }
        }

    /** Adds this endpoint's [headers] to a request's headers. */
    internal fun configure(builder: io.ktor.http.HeadersBuilder) = HeaderApplier(this).invoke(builder)
}
