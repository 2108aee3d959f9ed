package app.network.plugins

/** The Ktor client whose engine pipeline the valvorix handlers serve. */
typealias ClientConfig = io.ktor.client.HttpClient
