package valvorix

/** The Ktor engine that the handlers of this package run requests on. */
typealias HttpClientEngine = io.ktor.client.engine.HttpClientEngine
