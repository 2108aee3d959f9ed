package valvorix

import ae.OutgoingContent
import xd.HeadersScope
import xd.RequestHeaders

class HeadersBuilder(headers: RequestHeaders, contentType: OutgoingContent) : Function1<HeadersScope, Unit> {
    val `$headers`: RequestHeaders
    val `$contentType`: OutgoingContent
    /**
     * Request headers go first, then the content's own headers, so both sets are kept.
     */
    override fun invoke(buildHeaders: HeadersScope) {
        buildHeaders.append(this.`$headers`)
        buildHeaders.append(this.`$contentType`.headers)
    }

    init {
        this.`$headers` = headers
        this.`$contentType` = contentType
    }
}
