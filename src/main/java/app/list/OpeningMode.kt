package app.list

/**
 * A list of a catalogue screen that can show a message to the user (CatalogCategoryChildFragment).
 */
interface OpeningMode {
    fun showMessage(message: String?)
}
