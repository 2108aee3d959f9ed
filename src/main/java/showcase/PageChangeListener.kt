package showcase

/**
 * Hears that the page shown by a web view changed (its history may have too).
 */
interface PageChangeListener {
    fun onPageChanged()
}
