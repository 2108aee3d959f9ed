/*
 * Turns one catalog entry (a furniture, a basic category child, a footer text or a footer link)
 * into a list cell for a FlexibleAdapter, choosing the layout from the content type and child
 * type. createViewHolderInternal builds the cell's view tree once and adds the details view and
 * the button bar only when the owning CategoryChildAdapter enables them. bindViewHolderInternal
 * then fills that tree on each bind. Per-item display values are cached in cachedData, and the
 * basic photo loader in photoCallback, until the adapter reports that the item at that position
 * has changed. Symbol text views are recycled through a pool shared on the adapter.
 */
package com.talrerel.osmose.android.adapters

import android.content.Context
import android.support.v4.media.session.g
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import app.sales.ui.SalesCoefficientColors as ViewMode
import app.ui.ActivityExtras
import app.ui.AnimationHelper
import app.ui.RoundedOutlineProvider
import callbacks.ViewCallback
import com.talrerel.osmose.android.seguin.R
import com.talrerel.osmose.android.util.views.TalrerelTextView
import com.talrerel.osmose.core.model.enums.Dimension
import com.talrerel.osmose.core.model.enums.category_child.ChildType
import com.talrerel.osmose.core.model.objects.runtime.price.FurniturePrices
import com.talrerel.osmose.core.model.objects.server.CategoryChild
import com.talrerel.osmose.core.model.objects.server.Furniture
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.IFlexible
import listitems.AbstractSpecialItem
import storage.StorageAccessors
import eu.davidea.viewholders.FlexibleViewHolder as ItemViewHolder
import java.io.File

/**
 * An item of a CategoryChildAdapter, which can either be a category child (a Furniture
 * or a basic CategoryChild), a footer text or a footer link.
 */
class CatalogAdapterItem : AbstractSpecialItem {
    /**
     * Holds the photo loader for a BASIC child, created on the first bind and reused until the
     * adapter reports a change at this position.
     */
    var photoCallback: g? = null

    /**
     * Builds an item from the sizing and enabled flags alone, passing no ContentItem to the
     * superclass, so the content-based methods below cannot be used on it.
     */
    constructor(
        adapter: CategoryChildAdapter,
        dynamicSize: Boolean,
        parentSize: Int,
        enabled: Boolean
    ) : super(dynamicSize, parentSize, enabled) {
        categoryAdapter = adapter
    }

    /**
     * Footer item showing only text, laid out with utils_list_footer_text.
     */
    constructor(
        adapter: CategoryChildAdapter,
        footerText: String?
    ) : super(com.talrerel.osmose.android.adapters.ContentItem(ContentType.FOOTER_TEXT, footerText)) {
        categoryAdapter = adapter
    }

    /**
     * Footer item with a label and a button. The button shows the link, and its click is handled
     * by CatalogFooterClickListener.
     */
    constructor(
        adapter: CategoryChildAdapter,
        linkText: String?,
        link: String?,
        linkAction: String?
    ) : super(com.talrerel.osmose.android.adapters.ContentItem(ContentType.FOOTER_LINK, linkText, link, linkAction)) {
        categoryAdapter = adapter
    }

    /**
     * Item for a furniture or basic category child. Layout and binding branch on the child's
     * categoryChildType().
     */
    constructor(
        adapter: CategoryChildAdapter,
        child: CategoryChild
    ) : super(com.talrerel.osmose.android.adapters.ContentItem(ContentType.CATEGORY_CHILD, categoryChild = child)) {
        categoryAdapter = adapter
    }

    /**
     * Owning adapter, assigned by every constructor. Its static accessors supply the display
     * settings (extended cells, button bar, schematics, capture mode) that shape both view
     * creation and binding.
     */
    val categoryAdapter: CategoryChildAdapter

    /**
     * Picks the layout from the content type and, for category children, the child type. Any child
     * type other than FURNITURE or BASIC throws IllegalArgumentException.
     */
    override fun getLayoutResInternal(): Int {
        val item = content as ContentItem
        return when (item.contentType) {
            ContentType.FOOTER_TEXT -> R.layout.utils_list_footer_text
            ContentType.FOOTER_LINK -> R.layout.utils_list_footer_button
            ContentType.CATEGORY_CHILD -> {
                // A CATEGORY_CHILD item must carry a non-null categoryChild, or this throws.
                val c = (content as ContentItem).categoryChild!!
                when (c.categoryChildType()) {
                    ChildType.FURNITURE -> R.layout.item_furniture_base
                    ChildType.BASIC -> R.layout.item_categorychild_basic
                    else -> throw IllegalArgumentException(
                        "Unsupported child type : " + (content as ContentItem)
                            .categoryChild!!.categoryChildType()
                    )
                }
            }
        }
    }

    /**
     * Only valid for category-child items: a null categoryChild throws, and so does an unknown
     * child type. Basic children always return true.
     */
    fun canVisualize(): Boolean {
        val base = (content as ContentItem).categoryChild!!
        val canVisualize: Boolean
        when (base.categoryChildType() ?: -1) {
            ChildType.FURNITURE -> {
                val furniture = (content as ContentItem).categoryChild as Furniture
                val hasDatasheet: Boolean = furniture.hasDatasheet()
                // For example, a furniture with a datasheet gives true only when the adapter is
                // capturable. One without a datasheet gives true in every case.
                canVisualize =
                    CategoryChildAdapter.isCapturable(categoryAdapter) || !hasDatasheet
            }
            ChildType.BASIC -> canVisualize = true
            else -> throw IllegalArgumentException("Unknown child category type")
        }
        return canVisualize
    }

    /**
     * Used for the empty view holder and wraps the view without the content-specific setup done in
     * createViewHolderInternal.
     */
    override fun createEmptyViewHolderInternal(adapter: FlexibleAdapter<IFlexible<*>>, itemView: View): ItemViewHolder {
        return ContentViewHolder(itemView, adapter)
    }

    /**
     * Binds the cell in three steps: clear the caches if the adapter marks this position as
     * changed, compute the display values (only when none are cached), then push them into the
     * holder's views. Every visibility is set explicitly on both branches so that recycled holders
     * do not keep state from an earlier item.
     */
    override fun bindViewHolderInternal(
        adapter: FlexibleAdapter<IFlexible<*>>,
        holder: ItemViewHolder,
        position: Int,
        payloads: MutableList<Any>
    ) {
        val ch = holder as ContentViewHolder
        // The content is read from the adapter's item at this position, not from this instance, so
        // the two must match for the data to agree with this item's caches.
        val item = categoryAdapter.getItem(position)!! as CatalogAdapterItem
        val catalogItem: ContentItem = item.content as ContentItem
        val context: Context = ch.itemView.context
        // Without this reset, a position whose content changed would keep showing the previous
        // price, photo and symbols from the caches.
        if (categoryAdapter.hasItemChanged(position)) {
            // Clear all cached data.
            cachedData = null
            photoCallback = null
        }
        val text: String? = catalogItem.text
        when (catalogItem.contentType) {
            ContentType.CATEGORY_CHILD -> {
                val base = catalogItem.categoryChild!!
                when (base.categoryChildType() ?: -1) {
                    ChildType.FURNITURE -> {
                        val furniture = base as Furniture
                        // The cached data is reused on every later bind, so all furniture fields
                        // below are computed once per item until the next change.
                        var data = cachedData
                        if (data == null) {
                            data = ItemDisplayData()

                            // Create a price string.
                            var price = FurniturePrices.priceAsString(furniture)
                            // When a price string exists it gets a trailing star, so "120" becomes
                            // "120*". A null price stays null and hides both price views.
                            if (price != null) {
                                price += "*"
                            }

                            data.price = price
                            val photo: String?
                            photo =
                                if (CategoryChildAdapter.showsSchematics(categoryAdapter)) furniture.schematicPhoto() else furniture.mainPhoto()
                            data.photo = photo

                            // The nullable var is copied into a val so the lambda captures a
                            // stable, non-null reference to this data object.
                            val displayData = data
                            data.photoLoader = ViewCallback { view ->
                                categoryAdapter.loadPhoto(displayData.photo, view)
                            }
                            // The bookmark state is only queried when the button bar will show it.
                            // Otherwise the field keeps whatever ItemDisplayData starts with.
                            if (CategoryChildAdapter.isButtonBarEnabled(categoryAdapter)) {
                                data.bookmarked = StorageAccessors.getBookmarkStorage().isBookmarked(furniture.id())
                            }

                            // Details are only shown in extended cells.
                            if (CategoryChildAdapter.hasExtendedCells(categoryAdapter) && !furniture.isRoom) {
                                data.symbols = furniture.symbolsAsList()

                                // Dimensions.
                                data.xDimension =
                                    furniture.getDimensionAsString(Dimension.X, false) ?: "-"
                                data.yDimension =
                                    furniture.getDimensionAsString(Dimension.Y, false) ?: "-"
                                data.zDimension =
                                    furniture.getDimensionAsString(Dimension.Z, false) ?: "-"

                                // Max load.
                                data.maxLoad = if (furniture.hasMaxLoad()) {
                                    furniture.maxLoadAsString(false)
                                } else {
                                    "-"
                                }
                                data.maxLoadTitle = furniture.maxLoadShortTitleAsString()

                                // Description string.
                                data.description = furniture.shortDescription()
                            }

                            // Sales coefficient color.
                            data.salesColor = ViewMode.salesColor(
                                CategoryChildAdapter.context(categoryAdapter),
                                furniture.displayedSalesCoefficient()
                            )

                            // The highlighted state.
                            data.highlighted = (furniture.isHighlighted)
                            // Storing the data here makes later binds skip the computation above.
                            cachedData = data
                        } // data == null

                        // Load the photo, or show the placeholder.
                        if (data.photo != null) {
                            // Removes any tint before loading the real photo through the cached
                            // loader.
                            AnimationHelper.applyTint(ch.thumbnail, null)
                            val loader = data.photoLoader
                            loader!!.call(ch.thumbnail)
                        } else {
                            // Clears any pending image request on the recycled thumbnail before
                            // showing the placeholder, so an earlier load cannot replace it later.
                            categoryAdapter.getRequestManager(context).clear(ch.thumbnail)
                            ch.thumbnail.setBackgroundColor(
                                ActivityExtras.getColor(
                                    context, R.color.background
                                )
                            )
                            ch.thumbnail.setImageResource(R.drawable.placeholder_no_photo)
                        }
                        // The highlight marker is a nullable view that must exist in furniture
                        // layouts, or this throws.
                        ch.highlight!!.visibility = if (data.highlighted) View.VISIBLE else View.GONE
                        ViewMode.applyBadgeTint(
                            ch.salesCoefficient,
                            data.salesColor
                        )
                        ch.label.text = furniture.name()

                        // Price. Only shown here without extended cells.
                        val price = data.price
                        // With extended cells the price moves to priceExtended in the details
                        // view, so here it is hidden even when a price exists.
                        if (price != null && !CategoryChildAdapter.hasExtendedCells(categoryAdapter)) {
                            ch.price!!.visibility = View.VISIBLE
                            ch.price!!.text = price
                        } else {
                            ch.price!!.visibility = View.GONE
                        }
                        if (CategoryChildAdapter.isButtonBarEnabled(categoryAdapter)) {
                            // Bookmarks need both the enable_bookmarks resource flag and a
                            // non-room furniture.
                            val canBookmark =
                                context.resources.getBoolean(R.bool.enable_bookmarks) && !furniture.isRoom
                            val cb1: FurnitureClickListener?
                            val canVisualize = !canVisualize() && furniture.isDisplayable
                            ch.bookmark!!.visibility = if (canBookmark) View.VISIBLE else View.GONE
                            // The bookmark and visualize listeners differ only in their last
                            // argument, 0 versus 1.
                            cb1 = if (canBookmark) {
                                FurnitureClickListener(
                                    categoryAdapter,
                                    this,
                                    furniture,
                                    position,
                                    0
                                )
                            } else {
                                null
                            }
                            // Passing null clears any listener left from an earlier bind when
                            // bookmarking is not allowed.
                            ch.bookmark!!.setOnClickListener(cb1)
                            ch.bookmark!!.setBookmarked(data.bookmarked)
                            ch.visualize!!.visibility = if (canVisualize) View.VISIBLE else View.GONE
                            val cb2: FurnitureClickListener? =
                                if (canVisualize) FurnitureClickListener(
                                    categoryAdapter,
                                    this,
                                    furniture,
                                    position,
                                    1
                                ) else null
                            ch.visualize!!.setOnClickListener(cb2)
                        } // isButtonBarEnabled
                        // Rooms hide the whole details container. Other furniture fills it from
                        // the cached data.
                        if (CategoryChildAdapter.hasExtendedCells(categoryAdapter)) {
                            if (furniture.isRoom) {
                                ch.extendedContainer.visibility = View.GONE
                            } else {
                                ch.extendedContainer.visibility = View.VISIBLE

                                // These three flags decide both the visibility of the price,
                                // symbols and description and the layout rules set below.
                                val hasSymbols = !data.symbols.isEmpty()
                                val hasPrice = data.price != null
                                val hasDescription = data.description != null
                                ch.priceExtended!!.visibility =
                                    if (hasPrice) View.VISIBLE else View.GONE
                                ch.priceExtended!!.text = data.price
                                ch.symbols.visibility =
                                    if (hasSymbols) View.VISIBLE else View.GONE
                                ch.symbolsDivider!!.visibility =
                                    if (hasSymbols) View.VISIBLE else View.GONE
                                val list: ViewGroup = ch.symbols
                                val textsCache = categoryAdapter.symbolViewPool
                                // Return the current symbol views to the pool for reuse.
                                for (i in list.childCount - 1 downTo 0) {
                                    textsCache.views.add(
                                        list.getChildAt(i) as TextView
                                    )
                                }
                                // Detaching the pooled views here lets them be added to a
                                // container again.
                                list.removeAllViews()
                                if (hasSymbols) {
                                    for (s in data.symbols) {
                                        // In capture mode newly inflated symbol views use the
                                        // smaller text size. Reused views keep the size they were
                                        // created with.
                                        val isSmall =
                                            CategoryChildAdapter.isCapturable(categoryAdapter)
                                        val symbolsFont: File? =
                                            CategoryChildAdapter.getSymbolsFontFile(
                                                categoryAdapter
                                            )
                                        val container: ViewGroup = ch.symbols
                                        val inflater = textsCache.context
                                        val view: TextView
                                        // A view is inflated only when the pool is empty. Its text
                                        // size and font are set once at creation.
                                        if (textsCache.views.isEmpty()) {
                                            val symbolView = LayoutInflater.from(inflater)
                                                .inflate(
                                                    R.layout.item_furniture_symbol,
                                                    container,
                                                    false
                                                ) as TalrerelTextView
                                            view = symbolView

                                            if (isSmall) {
                                                symbolView.setTextSize(
                                                    inflater!!.resources
                                                        .getDimensionPixelOffset(R.dimen.text_furniture_symbols_small)
                                                        .toFloat()
                                                )
                                            } else {
                                                symbolView.setTextSize(
                                                    inflater!!.resources
                                                        .getDimensionPixelOffset(R.dimen.text_furniture_symbols)
                                                        .toFloat()
                                                )
                                            }
                                            if (symbolsFont != null) {
                                                symbolView.setFont(symbolsFont)
                                            }
                                        } else {
                                            // Pooled views are taken from the front of the list.
                                            view =
                                                textsCache.views.removeAt(0) as TextView
                                        }
                                        view.text = s
                                        container.addView(view)
                                    } // for
                                } // hasSymbols
                                ch.xValue!!.text = data.xDimension
                                ch.yValue!!.text = data.yDimension
                                ch.zValue!!.text = data.zDimension
                                ch.maxLoadValue!!.text = data.maxLoad
                                ch.maxLoadTitle.text = data.maxLoadTitle
                                ch.description!!.visibility =
                                    if (hasDescription) View.VISIBLE else View.GONE
                                ch.description!!.text = data.description
                                // The divider only appears when both the price and the description
                                // are shown.
                                ch.priceDescDivider.visibility =
                                    if (hasPrice && hasDescription) View.VISIBLE else View.GONE
                                val priceParams =
                                    ch.priceExtended!!.layoutParams as RelativeLayout.LayoutParams
                                val descriptionParams =
                                    ch.description!!.layoutParams as RelativeLayout.LayoutParams
                                // RelativeLayout rules persist on recycled params, so each case
                                // removes the rules set by the other cases before adding its own.
                                // With neither price nor description, the rules are left as they
                                // were.
                                if (hasPrice && !hasDescription) {
                                    // addRule with a subject of 0 removes that rule. Price alone
                                    // drops its end alignment and is centred.
                                    priceParams.addRule(RelativeLayout.ALIGN_PARENT_END, 0)
                                    priceParams.addRule(RelativeLayout.CENTER_HORIZONTAL)
                                } else if (!hasPrice && hasDescription) {
                                    descriptionParams.addRule(RelativeLayout.START_OF, 0)
                                    descriptionParams.addRule(RelativeLayout.CENTER_HORIZONTAL)
                                } else if (hasPrice && hasDescription) {
                                    // With both present, centring is removed, the description is
                                    // placed before the divider and the price is aligned to the
                                    // parent's end.
                                    priceParams.addRule(RelativeLayout.CENTER_HORIZONTAL, 0)
                                    descriptionParams.addRule(RelativeLayout.CENTER_HORIZONTAL, 0)
                                    descriptionParams.addRule(
                                        RelativeLayout.START_OF,
                                        R.id.item_furniture_description_divider
                                    )
                                    priceParams.addRule(RelativeLayout.ALIGN_PARENT_END)
                                }
                            } // Room
                        } // hasExtendedCells
                    }

                    // For a BASIC child the photo loader is built once from the child's photo,
                    // resolved to a file path or URL, and stored in the b field of photoCallback.
                    // A child without a photo passes null to loadPhoto.
                    ChildType.BASIC -> {
                        if (photoCallback == null) {
                            photoCallback = g(8, null)
                            val mainPhoto: String? = (base as com.talrerel.osmose.core.model.objects.server.ServerCapture).photo()
                                ?.let { com.talrerel.osmose.core.model.application.Model.files().filePathOrUrl(it.asDocument()) }
                            val callback = photoCallback
                            callback!!.b = ViewCallback { view ->
                                categoryAdapter.loadPhoto(mainPhoto, view)
                            }
                        }
                        // Reuses the stored loader on every bind, including binds after the first.
                        val callback = photoCallback
                        (callback!!.b as ViewCallback).call(ch.thumbnail)
                        ch.label.text = base.name()
                    }

                    else -> throw IllegalArgumentException("Unknown category child type")
                }

                // Alpha of thumbnail and name depending on dimmed state.
                if (CategoryChildAdapter.isLoaded(categoryAdapter)) {
                    // Disabled items are dimmed to 0.3 alpha and enabled ones use 1.0. Nothing
                    // changes while the adapter is not loaded.
                    val alpha = if (categoryAdapter.isItemEnabled(position)) 1.0f else .3f
                    ch.thumbnail.alpha = alpha
                    ch.label.alpha = alpha
                }
            } // CATEGORY_CHILD

            // Footer items require non-null text, and link footers also a non-null link, or the !!
            // throws.
            ContentType.FOOTER_TEXT -> ch.label.text = text!!
            ContentType.FOOTER_LINK -> {
                ch.label.text = text!!
                // The button shows the link string itself. The click is handled by
                // CatalogFooterClickListener with this item's content.
                ch.button!!.text = catalogItem.link!!
                ch.button!!.setOnClickListener(
                    CatalogFooterClickListener(
                        categoryAdapter,
                        catalogItem
                    )
                )
            } // FOOTER_LINK
        }
    }

    /**
     * Builds the holder once per view. Every category-child cell gets rounded corners, and
     * furniture cells get their optional subviews inserted and their RelativeLayout rules set
     * according to the adapter's settings.
     */
    override fun createViewHolderInternal(adapter: FlexibleAdapter<IFlexible<*>>, itemView: View): ItemViewHolder {
        val ch: ContentViewHolder
        val catalogItem = content as ContentItem
        when (catalogItem.contentType) {
            ContentType.CATEGORY_CHILD -> {
                val base = catalogItem.categoryChild!!
                val childType: ChildType? = base.categoryChildType()

                // The corner radius comes from cells_rounding. The outline plus clipToOutline
                // clips the cell's content to those rounded corners.
                val px = CategoryChildAdapter.context(categoryAdapter).resources
                    .getDimensionPixelOffset(R.dimen.cells_rounding).toFloat()
                itemView.outlineProvider = RoundedOutlineProvider(px)
                itemView.clipToOutline = true
                when (childType ?: -1) {
                    ChildType.FURNITURE -> {
                        val mainView = itemView
                            .findViewById<RelativeLayout>(R.id.item_furniture_main_view)
                        val basicView =
                            mainView.findViewById<RelativeLayout>(R.id.item_furniture_basic_view)
                        // New subviews are inserted just after the basic view. The index moves
                        // past the details view when one is added.
                        var index = mainView.indexOfChild(basicView) + 1

                        // Create the details view only when needed.
                        if (CategoryChildAdapter.hasExtendedCells(categoryAdapter)) {
                            val inflater = getInflater(itemView)
                            val contentDetails =
                                inflater.inflate(R.layout.item_furniture_details, mainView, false)
                            // A height of -1 is MATCH_PARENT, so the details view spans the cell's
                            // height and is pinned to its end.
                            val detailsParams =
                                RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, -1)
                            detailsParams.addRule(RelativeLayout.ALIGN_PARENT_END)
                            mainView.addView(contentDetails, index, detailsParams)
                            index++
                        }
                        val backgroundParams =
                            itemView.findViewById<View>(R.id.item_furniture_background)
                                .layoutParams as RelativeLayout.LayoutParams
                        val indicatorsParams =
                            itemView.findViewById<View>(R.id.item_furniture_indicators).layoutParams as RelativeLayout.LayoutParams

                        // With the button bar, the buttons layout is added at the top of the basic
                        // view and the indicators move below it. Without it, the indicators return
                        // to the top.
                        if (CategoryChildAdapter.isButtonBarEnabled(categoryAdapter)) {
                            backgroundParams.addRule(
                                RelativeLayout.ABOVE,
                                R.id.item_furniture_catalog_footer
                            )
                            val inflater = getInflater(itemView)
                            val optionalView = inflater.inflate(
                                R.layout.item_furniture_buttons_new_ui,
                                mainView,
                                false
                            )
                            val landParams =
                                RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                            landParams.addRule(RelativeLayout.ALIGN_PARENT_START)
                            landParams.addRule(RelativeLayout.ALIGN_PARENT_END)
                            landParams.addRule(RelativeLayout.ALIGN_PARENT_TOP)
                            basicView.addView(optionalView, index, landParams)
                            // Pairs with the removal below: ALIGN_PARENT_TOP would conflict with
                            // the BELOW rule.
                            indicatorsParams.addRule(RelativeLayout.BELOW, R.id.item_furniture_buttons)
                            indicatorsParams.removeRule(RelativeLayout.ALIGN_PARENT_TOP)
                        } else {
                            // The background rule is the same in both branches. Only the indicator
                            // placement differs.
                            backgroundParams.addRule(
                                RelativeLayout.ABOVE,
                                R.id.item_furniture_catalog_footer
                            )
                            indicatorsParams.addRule(RelativeLayout.ALIGN_PARENT_TOP)
                            indicatorsParams.removeRule(RelativeLayout.BELOW)
                        }

                        // With extended cells, keep the basic view before the details view.
                        val basicParams =
                            basicView.layoutParams as RelativeLayout.LayoutParams
                        if (CategoryChildAdapter.hasExtendedCells(categoryAdapter)) {
                            // Keeps the basic view to the start of the details view so the two do
                            // not overlap.
                            basicParams.addRule(RelativeLayout.START_OF, R.id.item_furniture_details)
                        }
                    }

                    // Basic cells need only the rounded outline applied above.
                    ChildType.BASIC -> {
                    }

                    else -> throw IllegalArgumentException("Unknown category child type")
                } // childType
                // The holder gets the content and child types so it can look up the views that
                // layout provides.
                ch = ContentViewHolder(
                    categoryAdapter,
                    itemView,
                    catalogItem.contentType,
                    childType,
                    adapter
                )
            } // CATEGORY_CHILD
            // Footers get no child type and skip the outline setup.
            ContentType.FOOTER_TEXT, ContentType.FOOTER_LINK -> ch = ContentViewHolder(
                categoryAdapter,
                itemView,
                catalogItem.contentType,
                null,
                adapter
            )

            else -> throw IllegalArgumentException("Unknown category child content type")
        }
        return ch
    }

    /**
     * Returns the adapter's shared inflater, creating it on first use from the parent view's
     * context and storing it on the adapter for every later item.
     */
    fun getInflater(parent: View): LayoutInflater {
        var i: LayoutInflater? = CategoryChildAdapter.getInternalInflater(categoryAdapter)
        if (i == null) {
            i = LayoutInflater.from(parent.context)
            CategoryChildAdapter.setInternalInflater(
                categoryAdapter,
                i
            )
        }
        // Reads the value back from the adapter, so the result is whatever the adapter stores
        // after the set above.
        return CategoryChildAdapter.getInternalInflater(categoryAdapter)!!
    }

    /**
     * Display values computed on the first furniture bind. They are reset to null when the adapter
     * reports a change at this item's position.
     */
    var cachedData: ItemDisplayData? = null

}
