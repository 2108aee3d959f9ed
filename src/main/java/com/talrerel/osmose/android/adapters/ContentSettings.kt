/*
 * Adapts catalog list items for a recycler view and turns cell taps, long presses and binds into
 * calls on registered AdapterListener objects. The constructor sets its display flags once, from
 * the fragment's resources, the screen orientation and the catalog: the button bar, extended
 * cells, dimension initials and a cached symbols font file. isItemSelectable and onItemBound
 * unwrap each CatalogAdapterItem into its category child and branch on whether it is furniture or
 * a capture. The companion's static wrappers let Java cell code read these flags and forward
 * button taps to the same listeners. The photo request pool is attached and detached along with
 * the recycler view.
 */
package com.talrerel.osmose.android.adapters

import app.list.BaseItemAdapter
import android.content.res.Configuration
import android.support.v4.media.ImageRequestPool
import android.view.LayoutInflater
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.ContextStrings
import com.talrerel.osmose.android.activities.fragments.BaseFragment
import com.talrerel.osmose.android.seguin.R
import com.talrerel.osmose.core.model.enums.category_child.ChildType
import com.talrerel.osmose.core.model.objects.server.Catalog
import com.talrerel.osmose.core.model.objects.server.Furniture
import com.talrerel.osmose.core.model.objects.server.ServerCapture
import app.debug.report.ErrorReporter as ErrorReportingHost
import app.debug.report.ErrorReporter
import app.debug.report.StateLogHelper
import common.ErrorTextProvider
import app.download.SymbolsFontCache
import imageoptions.DEFAULT_OPTIONS
import imageoptions.glideOptions
import listitems.ListItem
import y5.PhotoStyle
import java.io.File
import java.io.IOException
import java.util.HashSet
import java.util.Locale

/**
 * When isCapturable is true, the button bar is off and landscape alone no longer gives two
 * columns. A null catalog leaves extended cells off and the symbols font file null.
 */
class CategoryChildAdapter(
    context: BaseFragment<*>,
    errorReporter: ErrorReportingHost,
    catalog: Catalog?,
    photoStyle: PhotoStyle,
    isCapturable: Boolean,
    isEditable: Boolean
) : BaseItemAdapter(context) {
    /**
     * This is declared before the init block, so it is already set when the init block reports a
     * symbols font IOException.
     */
    private val errorReporter: ErrorReporter = errorReporter
    var isBound = false
    var isLoaded = false
    private val hasExtendedCells: Boolean
    private val isButtonBarEnabled: Boolean
    private val isCapturable: Boolean
    private val isEditable: Boolean
    /**
     * A HashSet, so adding the same listener twice registers it once, and the order in which
     * listeners are notified is not defined.
     */
    val listeners = HashSet<AdapterListener>()
    private val photoStyle: PhotoStyle
    var layoutInflater: LayoutInflater? = null
    private val glideRequestManager = ImageRequestPool(20)
    /**
     * Null when there is no catalog, when the catalog has no symbols font, or when loading the
     * font threw an IOException.
     */
    val symbolsFontFile: File?
    private val xDimensionInitial: String?
    private val yDimensionInitial: String?
    private val zDimensionInitial: String?

    init {
        isButtonBarEnabled =
            (context.resources.getBoolean(R.bool.enable_categorychild_button_bar)
                    && !isCapturable)
        // Two columns are available on any tablet, or on a non-capturable adapter in landscape.
        // For example, a phone in landscape with isCapturable false qualifies, while the same
        // phone in portrait does not.
        val isTwoColumnAvailable =
            (context.isTablet
                    || (!isCapturable
                    && context.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE))
        val hasCatalog = catalog != null
        var symbolsFontFile: File? = null
        if (hasCatalog && catalog != null) {
            try {
                catalog.symbolsFont()?.let { symbolsFont ->
                    symbolsFontFile = SymbolsFontCache.fileFor(symbolsFont, null, true, false)
                }
            } catch (e: IOException) {
                // The failure is reported as a silent error, and the adapter carries on without
                // the font.
                this.errorReporter.report(StateLogHelper.wrapSilentError(e).event)
            }
        }
        this.symbolsFontFile = symbolsFontFile
        // Extended cells need all three conditions: two-column space, a catalog, and
        // catalog.extendedCells() returning true. The !! cannot fail because hasCatalog is checked
        // first.
        hasExtendedCells = (isTwoColumnAvailable
                && hasCatalog
                && catalog!!.extendedCells())
        this.photoStyle = photoStyle
        this.isCapturable = isCapturable
        this.isEditable = isEditable
        if (hasExtendedCells) {
            // Each initial is the first character of the dimension name in upper case, so a name
            // "width" gives "W". Every name must have at least one character, or substring(0, 1)
            // throws.
            xDimensionInitial = catalog!!.xDimensionName().substring(0, 1)
                .uppercase(Locale.getDefault())
            yDimensionInitial = catalog.yDimensionName().substring(0, 1)
                .uppercase(Locale.getDefault())
            zDimensionInitial = catalog.zDimensionName().substring(0, 1)
                .uppercase(Locale.getDefault())
        } else {
            // Without extended cells, all three initials are the empty string, never null.
            yDimensionInitial = ""
            xDimensionInitial = yDimensionInitial
            zDimensionInitial = xDimensionInitial
        }
    }

    /**
     * Room furniture is ignored; any other furniture goes to every listener's onFurnitureClick
     * with the given quantity.
     */
    private fun notifyFurnitureClicked(item: CatalogAdapterItem, furniture: Furniture, quantity: Int) {
        if (furniture.isRoom) return
        for (listener in listeners) listener.onFurnitureClick(item, furniture, quantity)
    }

    /** Handle the displayable furniture click. */
    private fun onFurnitureTapped(item: CatalogAdapterItem, furniture: Furniture, quantity: Int) {
        // A room that cannot be displayed reports a generic error that is kept out of Crashlytics.
        // Any other non-displayable furniture is ignored without notice, and displayable furniture
        // reaches every listener's onFurnitureSelected.
        if (furniture.isRoom && !furniture.isDisplayable) {
            val event = StateLogHelper.wrapError(
                ErrorTextProvider(ContextStrings.getString(context(), R.string.error_generic), 4)
            ).event
            event.logToCrashlytics = false
            errorReporter.report(event)
            return
        }
        if (!furniture.isDisplayable) return
        for (listener in listeners) listener.onFurnitureSelected(item, furniture)
    }

    /**
     * Returns true only in mode 2, for furniture that some listener accepts on long click. Every
     * other path returns false, though it may still notify listeners. Items whose content is not a
     * category child are left untouched. In each branch, a child type other than Furniture or
     * Capture throws IllegalArgumentException.
     */
    override fun isItemSelectable(item: ListItem<*>, position: Int): Boolean {
        val catalogItem = item as CatalogAdapterItem
        var selectable = false
        val itemData = catalogItem.content!! as ContentItem
        if (itemData.contentType == ContentType.CATEGORY_CHILD) {
            val mode = this.mode
            val adapterListeners = listeners
            val categoryChild = itemData.categoryChild!!
            if (mode == 2) {
                when (categoryChild.categoryChildType()) {
                    ChildType.Furniture -> {
                        // Selectable as soon as one listener accepts it; later listeners are not asked.
                        for (mListener in adapterListeners) {
                            selectable = selectable || mListener.onFurnitureLongClick(
                                catalogItem,
                                categoryChild as Furniture,
                                position
                            )
                        }
                    }
                    // Captures are never selectable in mode 2.
                    ChildType.Capture -> {
                    }
                    else -> throw IllegalArgumentException("Unknown child category type")
                }
            } else if (catalogItem.isSelectable) when (categoryChild.categoryChildType()) {
                // Selectable items outside mode 2 act as a tap: captures go to every listener's
                // onCaptureSelected, and furniture goes through onFurnitureTapped with the
                // position as the quantity.
                ChildType.Capture -> {
                    val capture = categoryChild as ServerCapture
                    for (mListener in adapterListeners) {
                        mListener.onCaptureSelected(catalogItem, capture)
                    }
                }
                ChildType.Furniture -> onFurnitureTapped(
                    catalogItem,
                    categoryChild as Furniture,
                    position
                )
                else -> throw IllegalArgumentException("Unknown child category type")
            } else when (categoryChild.categoryChildType()) {
                ChildType.Capture -> {
                }
                // For items that are not selectable, furniture is passed to every listener's
                // onFurnitureLongClick, and the returned values are discarded.
                ChildType.Furniture -> {
                    for (mListener in adapterListeners) {
                        mListener.onFurnitureLongClick(
                            catalogItem,
                            categoryChild as Furniture,
                            position
                        )
                    }
                }
                else -> throw IllegalArgumentException("Unknown child category type")
            }
        }
        return selectable
    }

    /**
     * Each time the item is bound, a non-room furniture child triggers every listener's
     * onFurnitureAction. Rooms and captures trigger nothing, and other child types throw.
     */
    override fun onItemBound(item: ListItem<*>, position: Int) {
        val catalogItem = item as CatalogAdapterItem
        val itemData = catalogItem.content!! as ContentItem
        if (itemData.contentType == ContentType.CATEGORY_CHILD) {
            val categoryChild = itemData.categoryChild!!
            when (categoryChild.categoryChildType()) {
                ChildType.Capture -> {
                }
                ChildType.Furniture -> {
                    val furniture = categoryChild as Furniture
                    if (furniture.isRoom) return
                    for (mListener in listeners) {
                        mListener.onFurnitureAction(catalogItem, furniture)
                    }
                }
                else -> throw IllegalArgumentException("Unknown child category type")
            }
        }
    }

    public override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        val context = recyclerView.context
        // The pool gets the recycler view's context before the superclass does its attach work,
        // and it is released only after the superclass's detach work.
        glideRequestManager.attach(context)
        super.onAttachedToRecyclerView(recyclerView)
    }

    public override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        super.onDetachedFromRecyclerView(recyclerView)
        glideRequestManager.detach()
    }

    /** Cells are small, to be captured into the 3D view. */
    fun isCapturable(): Boolean = isCapturable

    /** Cells lay out sideways, for editing. */
    fun isEditable(): Boolean = isEditable

    /** Cells show their bookmark and visualize buttons. */
    fun isButtonBarEnabled(): Boolean = isButtonBarEnabled

    /** Cells show prices, dimensions and symbols (one column). */
    fun hasExtendedCells(): Boolean = hasExtendedCells

    /**
     * These three return the empty string unless extended cells are on.
     */
    fun getXDimensionInitial(): String? = xDimensionInitial

    fun getYDimensionInitial(): String? = yDimensionInitial

    fun getZDimensionInitial(): String? = zDimensionInitial

    /**
     * The adapter's context (its fragment's or activity's).
     */
    fun context(): android.content.Context = attachedContext

    /**
     * Symbol text views taken off recycled cells, reused for the next cells bound.
     */
    val symbolViewPool = SymbolViewPool(context.requireContext())

    /**
     * Loads the photo at [photo] (an address or a file path) into [view]; none clears it.
     */
    fun loadPhoto(photo: String?, view: android.widget.ImageView) {
        val requestManager = getRequestManager(view.context)
        if (photo == null) {
            requestManager.clear(view)
        } else {
            requestManager.load(photo).into(view)
        }
    }

    /**
     * True once after the item at [position] changed, so its cell drops what it cached.
     */
    fun hasItemChanged(position: Int): Boolean = removePendingChange(position)

    /**
     * Text views of furniture symbols, kept for reuse, with the context to inflate new ones.
     */
    class SymbolViewPool(@JvmField val context: android.content.Context) {
        @JvmField
        val views = ArrayList<android.widget.TextView>()
    }

    /**
     * Static entry points that let Java cell code read the adapter's flags, swap its inflater and
     * forward button taps to the listeners.
     */
    companion object {
        @JvmStatic
        fun isCapturable(adapter: CategoryChildAdapter): Boolean = adapter.isCapturable()

        @JvmStatic
        fun isLoaded(adapter: CategoryChildAdapter): Boolean = adapter.isLoaded

        /** Whether cells show the furnitures' schematic photos. */
        @JvmStatic
        fun showsSchematics(adapter: CategoryChildAdapter): Boolean = adapter.isBound

        @JvmStatic
        fun isButtonBarEnabled(adapter: CategoryChildAdapter): Boolean = adapter.isButtonBarEnabled()

        @JvmStatic
        fun hasExtendedCells(adapter: CategoryChildAdapter): Boolean = adapter.hasExtendedCells()

        @JvmStatic
        fun context(adapter: CategoryChildAdapter): android.content.Context = adapter.context()

        @JvmStatic
        fun getSymbolsFontFile(adapter: CategoryChildAdapter): File? = adapter.symbolsFontFile

        @JvmStatic
        fun getInternalInflater(adapter: CategoryChildAdapter): LayoutInflater? = adapter.layoutInflater

        /**
         * Replaces the inflater that getInternalInflater returns; null is accepted.
         */
        @JvmStatic
        fun setInternalInflater(adapter: CategoryChildAdapter, inflater: LayoutInflater?) {
            adapter.layoutInflater = inflater
        }

        /** The bookmark button of a furniture cell (shown for no room) was tapped. */
        @JvmStatic
        fun dispatchFurnitureTapped(adapter: CategoryChildAdapter, item: CatalogAdapterItem, furniture: Furniture, position: Int) =
            adapter.notifyFurnitureClicked(item, furniture, position)

        /** The visualize button of a furniture cell (shown when displayable) was tapped. */
        @JvmStatic
        fun dispatchFurnitureDetailsTapped(adapter: CategoryChildAdapter, item: CatalogAdapterItem, furniture: Furniture, position: Int) =
            adapter.listeners.forEach { it.onFurnitureVisualize(item, furniture) }

        /**
         * Built once, when the companion is initialized: one option set per PhotoStyle, starting
         * from DEFAULT_OPTIONS and adding a placeholder and an error placeholder.
         */
        private val glideOptionsByStyle = PhotoStyle.values()
            .associateWith {
                glideOptions(it).applyOptions(
                    DEFAULT_OPTIONS
                ).withPlaceholder().withErrorPlaceholder()
            }
    }
}
