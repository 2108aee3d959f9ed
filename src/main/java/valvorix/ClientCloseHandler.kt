/*
 * Completion handler for a response's job. When the job ends with a cause, it raises
 * HttpResponseCancelled on the client's monitor with the response. Normal completion raises
 * nothing.
 */
package valvorix

import app.network.plugins.ClientConfig
import io.ktor.client.statement.HttpResponse

class ClientCloseHandler(client: ClientConfig, response: HttpResponse) : Function1<Throwable?, Unit> {
    val `$client`: ClientConfig
    val `$response`: HttpResponse = response
    override fun invoke(cause: Throwable?) {
        if (cause != null) {
            this.`$client`.monitor.raise(io.ktor.client.utils.HttpResponseCancelled, this.`$response`)
        }
    }

    init {
        this.`$client` = client
    }
}
