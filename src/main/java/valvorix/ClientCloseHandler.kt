package valvorix

import app.network.plugins.ClientConfig
import ud.CallResponse

class ClientCloseHandler(client: ClientConfig, response: CallResponse) : Function1<Throwable?, Unit> {
    val `$client`: ClientConfig
    override fun invoke(cause: Throwable?) {
        // Raises k_2.l only when the response job failed or was cancelled.
        if (cause != null) {
            this.`$client`.receivePipeline.raise(kotlin.jvm.internal.k_2.l)
        }
    }

    init {
        this.`$client` = client
    }
}
