package views

/**
 * A fragment that shows a web page: reload refreshes what it shows, and ensureLoaded loads its
 * page if that was not done yet.
 */
interface WebViewHost {
    fun reload()

    fun ensureLoaded()
}
