package com.talrerel.osmose.android.adapters

import app.analytics.TimingStore as Analytics
import app.analytics.AnalyticsStore
import app.analytics.JobSubmitLambda
import androidx.fragment.app.Fragment
import app.bootstrap.AppController
import app.catalog.CatalogDisplayMode
import app.catalog.Startable
import com.talrerel.osmose.android.activities.BaseActivity
import com.talrerel.osmose.android.activities.CatalogActivity
import com.talrerel.osmose.android.activities.fragments.catalog.CatalogCategoryGridFragment
import com.talrerel.osmose.android.runtimeObjects.navigation.catalog.CatalogItem
import com.talrerel.osmose.android.seguin.R
import com.talrerel.osmose.core.model.objects.server.Catalog
import com.talrerel.osmose.core.model.objects.server.Category
import com.talrerel.osmose.core.model.objects.server.Furniture
import com.talrerel.osmose.core.model.objects.server.Photo
import app.home.CatalogFragmentState as CatalogController
import app.data.DataLayer as DataRepository
import documents.getDocumentUrl
import app.debug.report.ErrorReport
import app.debug.report.ErrorReport as ErrorState
import com.bumptech.glide.request.RequestOptions as GlideRequestOptions
import kotlin.jvm.internal.Ref
import app.list.BaseItemAdapter
import listeners.CategorySelectionListener
import app.model.listing.ListingMode as ListingType
import listitems.ListItem
import listitems.AbstractSpecialItem
import android.view.View
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.IFlexible
import eu.davidea.viewholders.FlexibleViewHolder
import app.sales.ui.SalesCoefficientColors
import y5.PhotoStyle
import app.ui.ActivityExtras
import app.ui.ActivityUtils

/**
 * Adapter for the category grid of the catalog tree.
 */
class CategoryGridAdapter(
    context: Fragment,
    defaultCellStyle: CategoryItemStyle,
    headerStyle: CategoryLayoutStyle,
    private val mPhotoStyle: PhotoStyle,
    randomAssetPaths: ArrayList<String>,
    private val isShowcase: Boolean,
) : BaseItemAdapter(context) {
    private val defaultCellStyle: CategoryItemStyle

    /** The cell style the adapter starts with, which shows photos unless its style has none. */
    @JvmField
    val defaultPhotoMode: CategoryItemStyle = defaultCellStyle

    /** The cell style of the cells now: defaultPhotoMode, or NO_PHOTO when no photo is shown. */
    @JvmField
    var photoMode: CategoryItemStyle = defaultCellStyle

    private var currentCellStyle: CategoryItemStyle
        get() = photoMode
        set(value) {
            photoMode = value
        }

    /** Whether the grid is the single-column list of the catalogue shown at the bottom. */
    @JvmField
    val compactLayout: Boolean = isShowcase
    private val headerStyle: CategoryLayoutStyle
    private val randomAssetPaths: List<String> = randomAssetPaths
    /**
     * Each entry is cast to CatalogCategoryGridFragment when a category is selected, so anything
     * else registered here throws ClassCastException.
     */
    val fragments: HashSet<CategorySelectionListener> = HashSet()

    init {
        this.defaultCellStyle = defaultCellStyle
        currentCellStyle = defaultCellStyle
        this.headerStyle = headerStyle
        if (!hasStableIds()) {
            setHasStableIds(true)
        }
        // The photo style cache lives in the companion and is shared by every adapter, so each new
        // adapter starts by clearing it. Styles are then read again from current catalog data.
        categoryPhotoStyles!!.clear()
    }

    /**
     * Always returns false, so the grid never keeps a selection. Choosing a leaf category triggers
     * navigation here instead, once for each registered fragment whose controller is ready.
     * Categories with children do nothing.
     */
    override fun isItemSelectable(item: ListItem<*>, position: Int): Boolean {
        val category: Category = item.content() as Category
        if (category.categoryChildren().isEmpty()) {
            for (f in fragments) {
                val fragment: CatalogCategoryGridFragment = f as CatalogCategoryGridFragment
                val startable: Startable = fragment.catalogController!!
                val catalogItem: CatalogItem = fragment.catalogItem!!
                val controller: CatalogController = startable as CatalogController

                if (controller.isReady()) {
                    val activity: BaseActivity = controller.activity!!
                    // Skips navigating after the activity has saved its state, then moves on to
                    // the next fragment.
                    if (activity.isStateSaved()) {
                        continue
                    }
                    try {
                        if (category.hasSingleFurniture()) {
                            // The furniture is looked up by the category id. If it is absent, the
                            // throw is caught below and reported as a generic error.
                            val singleFurniture: Furniture = DataRepository.getFurnitureData().find(category.id())!!
                            // A datasheet is preferred outside visualization mode. Otherwise the
                            // furniture is shown only if displayable, and the selection is tracked
                            // either way.
                            if (controller
                                    .displayMode != CatalogDisplayMode.VISUALIZATION && singleFurniture.hasDatasheet()
                            ) {
                                controller.showDatasheet(singleFurniture)
                            } else if (singleFurniture.isDisplayable()) {
                                controller.showFurniture(singleFurniture, false)
                            }
                            val analytics: AnalyticsStore = Analytics.store
                            val trackSelection = JobSubmitLambda(
                                category.id(),
                                analytics
                            )
                            // Tracking is skipped silently when there is no app controller or
                            // scope.
                            AppController.instance?.configSync?.let { trackSelection.invoke(it) }
                            continue
                        } else {
                            val item: CatalogItem = CatalogItem.Companion.createForCategory(
                                activity,
                                catalogItem,
                                category,
                                ListingType.CLASSIC
                            )
                            val analytics: AnalyticsStore = Analytics.store
                            val trackSelection = JobSubmitLambda(
                                category.id(),
                                analytics
                            )
                            AppController.instance?.configSync?.let { trackSelection.invoke(it) }
                            // Home mode opens a new catalog activity. Other modes push onto the
                            // current hierarchy, which does nothing if the hierarchy is null.
                            if (controller.displayMode == CatalogDisplayMode.HOME) {
                                CatalogActivity.startCatalog(activity, item)
                            } else {
                                controller.hierarchy?.displayItem(item, false, false, app.ui.AnimationType.ANIMATE)
                            }
                        }
                    } catch (e: Throwable) {
                        // Any failure is reported with the generic message, and the loop continues
                        // with the remaining fragments.
                        val report = ErrorReport.wrapError(e)
                        val errorState: ErrorState = report.state
                        errorState.message = (
                            com.bumptech.glide.c_2.q(
                                controller,
                                R.string.error_generic
                            )
                            )
                        activity.report(errorState)
                        continue
                    }
                }
            }
        }
        return false
    }

    /** The context the adapter shows its cells in. */
    fun context(): android.content.Context = attachedContext

    /**
     * A cell of the grid: a category (under its parent's header, [group], when it is a child), or
     * a spacer at the top or the bottom of the grid.
     */
    class CategoryItem : AbstractSpecialItem, StatefulCategoryItem {
        val adapter: CategoryGridAdapter

        /** The header of the parent category, for a child category's cell. */
        var group: com.talrerel.osmose.android.adapters.CategoryItem? = null
            private set
        private var state: AdapterItemHolder? = null

        /** The cell of [category], under [group]'s header (none for a top-level category). */
        constructor(
            adapter: CategoryGridAdapter,
            category: Category,
            group: com.talrerel.osmose.android.adapters.CategoryItem?,
        ) : super(category) {
            this.adapter = adapter
            this.group = group
        }

        /**
         * A spacer of [size] px ahead of the cells, or after them when [isFooter]: its width in a
         * [horizontal] list, else its height.
         */
        constructor(adapter: CategoryGridAdapter, isFooter: Boolean, size: Int, horizontal: Boolean) :
            super(isFooter, size, horizontal) {
            this.adapter = adapter
        }

        override fun getLayoutResInternal(): Int = R.layout.item_category

        override fun createEmptyViewHolderInternal(
            adapter: FlexibleAdapter<IFlexible<*>>,
            view: View,
        ): FlexibleViewHolder = object : FlexibleViewHolder(view, adapter) {}

        override fun createViewHolderInternal(
            adapter: FlexibleAdapter<IFlexible<*>>,
            view: View,
        ): FlexibleViewHolder = CategoryViewHolder(view, adapter)

        /**
         * Shows the category's name, its sales-coefficient badge and, when the cell style has a
         * photo, its photo or placeholder; the cell takes the style's height and background.
         */
        override fun bindViewHolderInternal(
            adapter: FlexibleAdapter<IFlexible<*>>,
            holder: FlexibleViewHolder,
            position: Int,
            payloads: MutableList<Any>,
        ) {
            val cell = holder as CategoryViewHolder
            val style = this.adapter.photoMode
            val resources = cell.itemView.resources
            cell.itemView.layoutParams.height =
                resources.getDimensionPixelSize(style.`getHeightDimen$Inspi_seguinDsRelease`())
            cell.categoryName.text = category().name
            if (style.`getMinLines$Inspi_seguinDsRelease`() > 0) {
                cell.categoryName.minLines = style.`getMinLines$Inspi_seguinDsRelease`()
            }
            cell.categorySubtitle?.visibility =
                if (style.`getHasSubtitle$Inspi_seguinDsRelease`()) View.VISIBLE else View.GONE
            val showPhoto = style.`getHasPhoto$Inspi_seguinDsRelease`()
            val cellState = buildCellState(this.adapter, this, position, this.adapter.compactLayout, showPhoto)!!
            cell.background?.let { photoView ->
                photoView.visibility = if (showPhoto) View.VISIBLE else View.GONE
                cellState.style?.invoke(photoView)
            }
            SalesCoefficientColors.applyBadgeTint(cell.salesCoefficient, cellState.position)
        }

        override fun category(): Category = content() as Category

        override fun state(): AdapterItemHolder? = state

        override fun setState(state: AdapterItemHolder?) {
            this.state = state
        }
    }

    companion object {
        /** The layout of the grid's headers. */
        @JvmStatic
        fun getHeaderStyle(adapter: CategoryGridAdapter): CategoryLayoutStyle = adapter.headerStyle

        /**
         * Gives [view] the current cell style's background colour when [show], else no background.
         */
        fun applyCellBackground(adapter: CategoryGridAdapter, view: android.widget.ImageView, show: Boolean) {
            if (show) {
                view.setBackgroundResource(adapter.currentCellStyle.`getBackgroundColor$Inspi_seguinDsRelease`())
            } else {
                view.background = null
            }
        }

        /**
         * Glide request options prepared for each photo style.
         */
        val GLIDE_OPTIONS: HashMap<PhotoStyle, GlideRequestOptions> = HashMap()

        // Photo style of each catalog, by catalog id, for categories following their parent's policy
        private val categoryPhotoStyles: HashMap<Long, PhotoStyle> = HashMap()

        /**
         * Runs once per process and builds one options entry for every PhotoStyle value.
         */
        init {
            /* prepare for photographic display */
            for (e: PhotoStyle in PhotoStyle.values()) {
                GLIDE_OPTIONS.put(
                    e,
                    ActivityUtils.photoRequest(e).placeholder(ActivityExtras.PLACEHOLDER)
                        .prepare()
                        .build()
                )
            }
        }

        /**
         * Prepare the cell display state, by picking the appropriate photo and style.
         *
         * Uses the category's photo when it has one; otherwise picks one of the random category
         * images by position. Falls back to a placeholder when no image is found.
         *
         * @param adapter     adapter displaying the cell
         * @param row         adapter data being rendered (category to display)
         * @param position    row index
         * @param compactMode whether the cell is displayed in compact mode (no background)
         * @param showPhoto   whether the cell should display its photo
         * @return cached state of the cell
         */
        @JvmStatic
        fun buildCellState(
            adapter: CategoryGridAdapter,
            row: StatefulCategoryItem,
            position: Int, compactMode: Boolean, showPhoto: Boolean
        ): AdapterItemHolder? {
            // State is built once per row and cached on it. Later calls return the cached state
            // even if compactMode or showPhoto differ.
            var state: AdapterItemHolder? = row.state()
            if (state == null) {
                val showBackground: Boolean =
                    (!compactMode && adapter.currentCellStyle.hasBackground)
                val category: Category = row.category()
                state = AdapterItemHolder()

                if (showPhoto) {
                    val thumbnail: Photo? = category.photo()
                    val url = Ref.ObjectRef<String?>()
                    // A photo with a non-empty url uses its document url. A photo with an empty
                    // url yields null and does not fall back to a random image. Without a photo, a
                    // random asset is picked by position: with 3 paths, position 7 uses index 1.
                    // An empty list gives null and the placeholder.
                    url.element =
                        if (thumbnail != null)
                            (if (!thumbnail.url().isEmpty()) getDocumentUrl(thumbnail.asDocument()) else null)
                        else if (!adapter.randomAssetPaths.isEmpty())
                            "file:///android_asset/" +
                                    "randomcategories/" +
                                    adapter.randomAssetPaths.get(
                                        position % adapter.randomAssetPaths.size
                                    )
                        else null
                    if (url!!.element == null) {
                        state.style = PlaceholderCellStyle(showBackground, adapter)
                    } else {
                        var photoPolicy: PhotoStyle? = adapter.mPhotoStyle
                        // Parent policy takes the style from the category's catalog and caches it
                        // in the shared map, keyed by catalog id.
                        if (PhotoStyle.PARENT_POLICY == photoPolicy) {
                            if (categoryPhotoStyles.containsKey(category.catalog().id)) {
                                photoPolicy = categoryPhotoStyles.get(category.catalog().id)
                            } else {
                                val catalog: Catalog = DataRepository.getCatalogData().getByCategory(category.id())!!
                                photoPolicy = catalog.categoryPhotoStyle()
                                categoryPhotoStyles.put(category.catalog().id, photoPolicy!!)
                            }
                        }
                        state.style = PhotoCellStyle(
                            adapter,
                            url,
                            photoPolicy,
                            showBackground
                        )
                    }
                } else {
                    state.style = null
                }
                // The position field holds the colour derived from the displayed sales
                // coefficient.
                state.position = SalesCoefficientColors.salesColor(
                    adapter.context(),
                    category.displayedSalesCoefficient()
                )
                row.setState(state)
            }
            return state
        }
    }
}
