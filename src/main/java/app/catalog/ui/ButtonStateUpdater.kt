/*
 * Expands or collapses the holder's content view by the stored flag and sets its title to the
 * stored text.
 */
package app.catalog.ui

class ButtonStateUpdater(
    private val text: String?,
    private val visible: Boolean
) : (CatalogTopNavigation) -> Unit {

    override fun invoke(holder: CatalogTopNavigation) {
        holder.contentView.setExpanded(visible)
        holder.contentView.setTitle(text, false)
    }
}
