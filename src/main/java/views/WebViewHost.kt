package views

/**
 * A fragment that shows a web page: reload refreshes what it shows, and ensureLoaded loads its
 * page if that was not done yet.
 */
interface WebViewHost : showcase.PageChangeListener {
    fun reload()

    fun ensureLoaded()

    /**
     * The page of the web view changed: the host shows it again (its navigation buttons).
     */
    override fun onPageChanged() = reload()
}
