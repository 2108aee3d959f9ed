package controllerbase

import app.home.CatalogSelectionState
import app.home.ChooserController
import app.search.ListScreenView
import app.ui.ChooserHost
import app.ui.SearchFilter
import controller.ChooserControllerState

/** A chooser controller (accessories, shades, themes or configurable targets). */
typealias BaseChooserController = ChooserController

/** A chooser controller whose content can be refreshed. */
typealias RefreshableController = ChooserController

/** The state of the controller. */
fun ChooserController.controllerState(): ChooserControllerState = chooserData

/** The listeners of the controller, by role. */
val ChooserController.listenerRegistry: ChooserListenerRegistry
    get() = ChooserListenerRegistry(listeners3)

/** Brings the controller's items up to date with the configuration. */
fun ChooserController.refreshContent() {
    refreshItems()
}

/**
 * The listeners of a chooser controller: the container of its tabs (primary), its navigation
 * (secondary) and the list views showing its items (observers).
 */
class ChooserListenerRegistry(private val state: CatalogSelectionState) {
    var primaryListener: ChooserHost?
        get() = state.currentCategory
        set(value) {
            state.currentCategory = value
        }

    var secondaryListener: SearchFilter?
        get() = state.currentFilter
        set(value) {
            state.currentFilter = value
        }

    /** The list views showing the controller's items. */
    @Suppress("UNCHECKED_CAST")
    val observers: MutableSet<ListScreenView>
        get() = state.tasks as MutableSet<ListScreenView>

    val listeners: MutableSet<ListScreenView>
        get() = observers
}
