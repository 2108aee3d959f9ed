package app.ui

/**
 * Address helpers for links taken from resources.
 */
object UrlHelper {
    /**
     * The link as a loadable address: trimmed, and given the http scheme when it names none
     * ("example.com/form" becomes "http://example.com/form").
     */
    @JvmStatic
    fun buildUrl(url: String): String {
        val trimmed = url.trim()
        return if (Regex("^[a-zA-Z][a-zA-Z0-9+.-]*://").containsMatchIn(trimmed)) trimmed else "http://$trimmed"
    }
}
