package valvorix

import io.ktor.http.HttpHeaders

/** Header names whose values hold commas (dates), so each value is sent on its own line. */
class HeaderNames {
    companion object {
        @JvmField
        val list: Set<String> = setOf(
            HttpHeaders.Date,
            HttpHeaders.Expires,
            HttpHeaders.LastModified,
            HttpHeaders.IfModifiedSince,
            HttpHeaders.IfUnmodifiedSince,
        )
    }
}
