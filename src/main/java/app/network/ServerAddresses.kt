package app.network

/**
 * The addresses of the app's server, each a system property that a test or the start command sets
 * to point the app at another server (such as the stand-in of stubs/server); the production
 * addresses otherwise.
 */
object ServerAddresses {
    /** The base address of the API (ApiService), ending with a slash. */
    @JvmStatic
    fun apiBaseUrl(): String = withSlash(System.getProperty("osmose.server.api", "https://backend.example/api/v7/"))

    /** The address of the portal's site (its pages: forgotten password ...), without trailing slash. */
    @JvmStatic
    fun siteUrl(): String = System.getProperty("osmose.server.site", "https://portal.example").trimEnd('/')

    /** The base address of SPI, ending with a slash, or [default] when none is set. */
    @JvmStatic
    fun spiBaseUrl(default: String): String = System.getProperty("osmose.server.spi")?.let(::withSlash) ?: default

    /**
     * The address of the service [name] (quote, photo-upload, mini-config, analytics), or
     * [default] when none is set.
     */
    @JvmStatic
    fun serviceUrl(name: String, default: String): String =
        System.getProperty("osmose.server.service.$name")?.trimEnd('/') ?: default

    private fun withSlash(url: String): String = if (url.endsWith("/")) url else "$url/"
}
