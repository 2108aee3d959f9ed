package app.quote

import app.configsync.ServiceCalls
import com.talrerel.osmose.core.model.objects.runtime.views.configuration.json.quote.QuoteResponse
import kj.b_2
import kj.k_2

/**
 * Turns a raw service reply into a QuoteResponse.
 */
internal class QuoteResponseParser : (Boolean, k_2, Throwable?) -> QuoteResponse {
    override fun invoke(
        isSuccessful: Boolean,
        body: k_2,
        throwable: Throwable?,
    ): QuoteResponse {
        // A failed call never reaches JSON parsing and is rethrown as a service exception built
        // from the throwable and the body.
        if (!isSuccessful) {
            throw ServiceCalls.toServiceException(throwable, body)
        }

        return QuoteResponse.fromJson(b_2.d.a(body.toString()))
    }

    companion object {
        /**
         * The class holds no state, so one shared parser serves every call.
         */
        @JvmField
        val PARSER: QuoteResponseParser = QuoteResponseParser()
    }
}
