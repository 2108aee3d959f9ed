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
import listing.ListingType
import listitems.ListItem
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
    private var currentCellStyle: CategoryItemStyle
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
                                    .displayMode() != CatalogDisplayMode.VISUALIZATION && singleFurniture.hasDatasheet()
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
                            AppController.getInstance()?.scope?.let { trackSelection.invoke(it) }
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
                            AppController.getInstance()?.scope?.let { trackSelection.invoke(it) }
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

    companion object {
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
