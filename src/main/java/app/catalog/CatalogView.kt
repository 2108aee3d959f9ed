package app.catalog

/**
 * A view of the multi-catalog screen, told when a catalogue tab becomes available ([added]) or goes
 * away ([removed]).
 */
interface CatalogView {
    fun setAvailableTabs(added: CatalogTab? = null, removed: CatalogTab? = null) {
        AvailableTabsHost.setAvailableTabs(this, added, removed, 0, null)
    }
}
