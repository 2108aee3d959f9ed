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
import errorhost.ErrorReportingHost
import app.debug.report.ErrorReporter
import app.debug.report.StateLogHelper
import errortext.ErrorTextProvider
import app.download.SymbolsFontCache
import imageoptions.DEFAULT_OPTIONS
import imageoptions.glideOptions
import listitems.ListItem
import photostyle.PhotoStyle
import java.io.File
import java.io.IOException
import java.util.HashSet
import java.util.Locale

/**
 * List adapter for catalog category children. Taps and selections are passed to registered
 * listeners, and the cell layout flags are fixed when it is built.
 */
class ContentSettings(
    context: BaseFragment,
    errorReporter: ErrorReportingHost,
    catalog: Catalog?,
    photoStyle: PhotoStyle,
    isCapturable: Boolean,
    isEditable: Boolean
) : BaseItemAdapter(context) {
    private val errorReporter: ErrorReporter = errorReporter
    private var isBound = false
    private var isLoaded = false
    private val hasExtendedCells: Boolean
    private val isButtonBarEnabled: Boolean
    private val isCapturable: Boolean
    private val isEditable: Boolean
    /**
     * A HashSet, so listeners are notified in no fixed order and a listener added twice is called
     * once.
     */
    private val listeners = HashSet<AdapterListener>()
    private val photoStyle: PhotoStyle
    private var layoutInflater: LayoutInflater? = null
    private val glideRequestManager = ImageRequestPool(20)
    private val symbolsFontFile: File?
    private val xDimensionInitial: String?
    private val yDimensionInitial: String?
    private val zDimensionInitial: String?

    init {
        // The button bar is never shown for capturable content, whatever the resource flag says.
        isButtonBarEnabled =
            (context.resources.getBoolean(R.bool.enable_categorychild_button_bar)
                    && !isCapturable)
        // Landscape gives two columns only when not capturable; tablets always get them.
        val isTwoColumnAvailable =
            (context.isTablet
                    || (!isCapturable
                    && context.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE))
        val hasCatalog = catalog != null
        var symbolsFontFile: File? = null
        // If resolving the symbols font fails, the error is reported silently and the font file
        // stays null, so the adapter is still built.
        if (hasCatalog && catalog != null) {
            try {
                catalog.symbolsFont()?.let { symbolsFont ->
                    symbolsFontFile = SymbolsFontCache.fileFor(symbolsFont, null, true, false)
                }
            } catch (e: IOException) {
                this.errorReporter.report(StateLogHelper.wrapSilentError(e).event)
            }
        }
        this.symbolsFontFile = symbolsFontFile
        // The catalog!! cannot throw here, because hasCatalog is checked first and && stops at
        // false.
        hasExtendedCells = (isTwoColumnAvailable
                && hasCatalog
                && catalog!!.extendedCells())
        this.photoStyle = photoStyle
        this.isCapturable = isCapturable
        this.isEditable = isEditable
        if (hasExtendedCells) {
            // Each dimension is shown by its uppercased first letter in the default locale, e.g.
            // "width" becomes "W".
            xDimensionInitial = catalog!!.xDimensionName().substring(0, 1)
                .uppercase(Locale.getDefault())
            yDimensionInitial = catalog.yDimensionName().substring(0, 1)
                .uppercase(Locale.getDefault())
            zDimensionInitial = catalog.zDimensionName().substring(0, 1)
                .uppercase(Locale.getDefault())
        } else {
            // Without extended cells all three initials are empty strings.
            yDimensionInitial = ""
            xDimensionInitial = yDimensionInitial
            zDimensionInitial = xDimensionInitial
        }
    }

    /**
     * Rooms never reach onFurnitureClicked listeners.
     */
    private fun notifyFurnitureClicked(item: CatalogItem, furniture: Furniture, quantity: Int) {
        if (furniture.isRoom) return
        for (listener in listeners) listener.onFurnitureClicked(item, furniture, quantity)
    }

    /** Handle the displayable furniture click. */
    private fun onFurnitureTapped(item: CatalogItem, furniture: Furniture, quantity: Int) {
        // A room that cannot be displayed reports a generic error, kept out of Crashlytics. Other
        // non-displayable furniture is ignored without any message.
        if (furniture.isRoom && !furniture.isDisplayable) {
            val event = StateLogHelper.wrapError(
                ErrorTextProvider(ContextStrings.getString(context(), R.string.error_generic), 4)
            ).event
            event.logToCrashlytics = false
            errorReporter.report(event)
            return
        }
        if (!furniture.isDisplayable) return
        for (listener in listeners) listener.onFurnitureOpened(item, furniture)
    }

    /**
     * Every item must be a CatalogItem with CategoryChildItemData, or the cast throws. Only
     * selection mode 2 can return true. In other modes the tap is passed to listeners and false is
     * returned.
     */
    override fun isItemSelectable(item: ListItem<*>, position: Int): Boolean {
        val catalogItem = item as CatalogItem
        var selectable = false
        val itemData = catalogItem.data!! as CategoryChildItemData
        if (itemData.contentType == ContentType.CATEGORY_CHILD) {
            val mode = selectionMode
            val adapterListeners = listeners
            val categoryChild = itemData.categoryChild!!
            if (mode == 2) {
                when (categoryChild.categoryChildType()) {
                    ChildType.Furniture -> {
                        // Selectable as soon as one listener accepts it; later listeners are not asked.
                        for (mListener in adapterListeners) {
                            selectable = selectable || mListener.onFurnitureSelected(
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
            } else if (catalogItem.isSelected()) when (categoryChild.categoryChildType()) {
                ChildType.Capture -> {
                    val capture = categoryChild as ServerCapture
                    for (mListener in adapterListeners) {
                        mListener.onCaptureOpened(catalogItem, capture)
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
                ChildType.Furniture -> {
                    for (mListener in adapterListeners) {
                        mListener.onFurnitureSelected(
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
     * Rooms are skipped, so onFurnitureBound only sees non-room furniture.
     */
    override fun onItemBound(item: ListItem<*>, position: Int) {
        val catalogItem = item as CatalogItem
        val itemData = catalogItem.data!! as CategoryChildItemData
        if (itemData.contentType == ContentType.CATEGORY_CHILD) {
            val categoryChild = itemData.categoryChild!!
            when (categoryChild.categoryChildType()) {
                ChildType.Capture -> {
                }
                ChildType.Furniture -> {
                    val furniture = categoryChild as Furniture
                    if (furniture.isRoom) return
                    for (mListener in listeners) {
                        mListener.onFurnitureBound(catalogItem, furniture)
                    }
                }
                else -> throw IllegalArgumentException("Unknown child category type")
            }
        }
    }

    /**
     * The request pool lives only while attached and uses the RecyclerView's context.
     */
    public override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        val context = recyclerView.context
        glideRequestManager.attach(context)
        super.onAttachedToRecyclerView(recyclerView)
    }

    public override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        super.onDetachedFromRecyclerView(recyclerView)
        glideRequestManager.detach()
    }

    companion object {
        /**
         * Built once per PhotoStyle when the class loads and shared by every adapter instance.
         */
        private val glideOptionsByStyle = PhotoStyle.values()
            .associateWith {
                glideOptions(it).applyOptions(
                    DEFAULT_OPTIONS
                ).withPlaceholder().withErrorPlaceholder()
            }
    }
}
