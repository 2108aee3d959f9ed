/*
 * Fills a Ktor HeadersBuilder with the given headers first and then with the outgoing content's
 * own headers. Both are appended, so a name present in both keeps both sets of values.
 */
package valvorix

import io.ktor.http.content.OutgoingContent
import io.ktor.http.Headers

class HeadersBuilder(headers: Headers, contentType: OutgoingContent) : Function1<io.ktor.http.HeadersBuilder, Unit> {
    val `$headers`: Headers
    val `$contentType`: OutgoingContent
    override fun invoke(buildHeaders: io.ktor.http.HeadersBuilder) {
        buildHeaders.appendAll(this.`$headers`)
        buildHeaders.appendAll(this.`$contentType`.headers)
    }

    init {
        this.`$headers` = headers
        this.`$contentType` = contentType
    }
}
