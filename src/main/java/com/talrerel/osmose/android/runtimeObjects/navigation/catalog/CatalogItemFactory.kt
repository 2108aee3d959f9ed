/*
 * Builds CatalogItem nodes for each entry point (home, search, parametric input, datasheet,
 * category listing, product list and catalog listing) and picks their display mode. The choice
 * rests on the default catalog, the user's main-categories flag, resource settings and the
 * category's parametric entry point. Companies are looked up through StorageAccessors' company
 * cache. Resource settings are cached in CatalogItem's companion on first read, so the first
 * Context used fixes them for the life of the process. observeCategory returns an Rx Single chain
 * that maps a category id through ScriptConfiguration and then CategoryObserver, running on the
 * computation scheduler and delivering on the main thread.
 */
package com.talrerel.osmose.android.runtimeObjects.navigation.catalog

import android.content.Context
import androidx.fragment.app.FragmentActivity
import app.data.getCatalogData
import app.data.getCategoryData
import app.data.userInfosData
import app.model.listing.CategoryObserver
import app.model.listing.ContentKind
import app.model.listing.ListingMode
import app.model.listing.ParametricEndAction
import app.model.listing.ScriptConfiguration
import com.talrerel.osmose.android.seguin.R
import com.talrerel.osmose.core.model.enums.category.ParametricEntryPoint
import com.talrerel.osmose.core.model.objects.runtime.Configuration
import com.talrerel.osmose.core.model.objects.server.Catalog
import com.talrerel.osmose.core.model.objects.server.Category
import com.talrerel.osmose.core.model.objects.server.Company
import com.talrerel.osmose.core.model.objects.server.Furniture
import io.reactivex.rxjava3.internal.operators.single.SingleMap as MappedSource
import results.SplashStateMapping
import io.reactivex.rxjava3.core.Single as ControllerResult
import storage.StorageAccessors

object CatalogItemFactory {
    /**
     * Decision order: a springboard with a catalog first, then main categories (which need a
     * catalog), then a plain catalog, and finally the catalog picker. For example, springboard on,
     * a default catalog and main categories gives SPRINGBOARD with no category, which the
     * constructor turns into MAIN_CATEGORIES.
     */
    fun createHome(context: Context): CatalogItem {
        val useMainCategories = userInfosData.hasMainCategories()
        // The default catalog may be null; every branch below handles that case.
        val catalog = getCatalogData().getDefault(true)
        return if (useSpringboardForTopLevel(context) && catalog != null) {
            if (useMainCategories) {
                CatalogItem(
                    displayMode = ContentKind.SPRINGBOARD,
                    catalog = catalog,
                    company = StorageAccessors.getCompanyCache().companyFor(catalog)
                )
            } else {
                // Here useMainCategories is false, so contentType is CATEGORIES whether or not the
                // catalog has a primary binding to start from.
                CatalogItem(
                    displayMode = ContentKind.SPRINGBOARD,
                    category = if (catalog.hasPrimaryBinding()) getCategoryData()
                        .findCategory(catalog.primaryBinding()) else null,
                    catalog = catalog,
                    company = StorageAccessors.getCompanyCache().companyFor(catalog)
                )
            }
        } else if (useMainCategories) {
            // With the springboard off and main categories on, a catalog is required, so this
            // throws instead of falling through to the catalog picker.
            if (catalog == null) {
                throw IllegalArgumentException("Cannot display main categories without a unique catalog")
            }
            // This item is identical to the catalog branch below; the difference shows up in the
            // constructor, where DIRECT_CHILDREN with no category becomes MAIN_CATEGORIES because
            // the flag is set.
            CatalogItem(
                displayMode = ContentKind.DIRECT_CHILDREN,
                catalog = catalog,
                company = StorageAccessors.getCompanyCache().companyFor(catalog)
            )
        } else if (catalog != null) {
            CatalogItem(
                displayMode = ContentKind.DIRECT_CHILDREN,
                catalog = catalog,
                company = StorageAccessors.getCompanyCache().companyFor(catalog)
            )
        } else {
            // With no default catalog the user picks a catalog first; contentType is CATALOGS, so
            // isTopLevel is true.
            CatalogItem(displayMode = ContentKind.CATALOGS)
        }
    }

    /**
     * Searches inside the default catalog when there is one, otherwise opens a catalog picker for
     * search first.
     */
    fun createForSearch(): CatalogItem {
        val catalog = getCatalogData().getDefault(true)
        return if (catalog != null) {
            CatalogItem(
                displayMode = ContentKind.SEARCH_RESULTS,
                catalog = catalog,
                company = StorageAccessors.getCompanyCache().companyFor(catalog)
            )
        } else CatalogItem(displayMode = ContentKind.CATALOGS_FOR_SEARCH)
    }

    fun createParametric(
        catalog: Catalog?,
        company: Company?,
        configuration: Configuration,
        endAction: ParametricEndAction
    ): CatalogItem {
        // The pair carries both the furniture id and the live configuration; only the id survives
        // parceling.
        val configurationPair = CatalogItem.ConfigurationPair(configuration.furniture().id())
        configurationPair.configuration = configuration
        return CatalogItem(
            displayMode = ContentKind.PARAMETRIC_DIMENSIONS,
            catalog = catalog,
            company = company,
            configurationPair = configurationPair,
            parametricConfiguration = configuration.furniture().parametricConfiguration(),
            endAction = endAction
        )
    }

    /**
     * The company cache must know the furniture's catalog, or the !! throws.
     */
    fun createDatasheet(furniture: Furniture, text: String?): CatalogItem {
        return CatalogItem(
            displayMode = ContentKind.DATASHEET,
            catalog = furniture.catalog(),
            company = StorageAccessors.getCompanyCache().companyFor(furniture.catalog())!!,
            configurationPair = CatalogItem.ConfigurationPair(furniture.id()),
            text = text
        )
    }

    /**
     * Checks run in this order: parametric entry points first, then the contact-form category,
     * then the listing mode. The first match returns.
     */
    fun createForCategory(
        context: Context,
        item: CatalogItem? = null,
        category: Category,
        mode: ListingMode
    ): CatalogItem {
        // The parent's catalog and company are reused only when both are present; otherwise both
        // are taken from the category, which throws if the category has no catalog.
        var catalog: Catalog? = item?.catalog
        var company: Company? = item?.company
        if (catalog == null || company == null) {
            catalog = category.catalog()
                ?: throw IllegalArgumentException("Cannot find catalog for the given category")
            company = StorageAccessors.getCompanyCache().companyFor(catalog)
        }
        if (company == null) {
            throw IllegalArgumentException("Cannot find company for the given category")
        }
        // The catalog passed in is the category's own, not the one resolved above, and its
        // parametric configuration is read through !!. Only DIMENSIONS and DIMENSIONS_OPTISSIME
        // are handled; any other entry point that needs parametric data throws.
        if (category.parametricEntryPoint().needsParametricData()) {
            val displayMode: ContentKind = when (category.parametricEntryPoint()) {
                ParametricEntryPoint.DIMENSIONS -> ContentKind.PARAMETRIC_DIMENSIONS
                ParametricEntryPoint.DIMENSIONS_OPTISSIME -> ContentKind.PARAMETRIC_DIMENSIONS_OPTISSIME
                else -> throw IllegalArgumentException("Cannot choose parametric display mode for " + category.parametricEntryPoint())
            }
            return CatalogItem(
                displayMode = displayMode,
                catalog = category.catalog(),
                company = company,
                category = category,
                parametricConfiguration = category.catalog()!!.parametricConfiguration(),
                endAction = ParametricEndAction.DISPLAY_CATEGORY,
            )
        }
        // The form category id is read from a string resource once. A non-numeric value is stored
        // as null, so no category opens the form, and the flag stops the resource from being read
        // again.
        val categoryIdForForm: Long?
        if (CatalogItem.Companion.formStartInitialized) {
            categoryIdForForm = CatalogItem.Companion.categoryIdForForm
        } else {
            CatalogItem.Companion.categoryIdForForm = com.bumptech.glide.c_2.o(
                context,
                R.string.category_id_for_form_start
            ).toLongOrNull()
            CatalogItem.Companion.formStartInitialized = true
            categoryIdForForm = CatalogItem.Companion.categoryIdForForm
        }
        // For example, if the resource parses to 12, only the category with id 12 opens
        // CONTACT_FORM.
        if (categoryIdForForm != null && categoryIdForForm == category.id()) {
            return CatalogItem(
                displayMode = ContentKind.CONTACT_FORM,
                catalog = category.catalog(),
                company = company,
                category = category
            )
        }
        // Only HOME_SHORTCUT can produce a springboard, and only when its resource flag is on;
        // every other mode lists direct children.
        val displayMode: ContentKind = when (mode) {
            ListingMode.CLASSIC -> ContentKind.DIRECT_CHILDREN
            ListingMode.HOME_MENU -> ContentKind.DIRECT_CHILDREN
            ListingMode.HOME_SHORTCUT -> if (useSpringboardForHomeShortcuts(
                    context
                )
            ) {
                ContentKind.SPRINGBOARD
            } else {
                ContentKind.DIRECT_CHILDREN
            }
            ListingMode.EXTERNAL -> ContentKind.DIRECT_CHILDREN
        }
        return CatalogItem(
            displayMode = displayMode,
            catalog = catalog,
            company = company,
            category = category
        )
    }

    /**
     * The constructor recomputes contentType from the new mode. The same configurationPair object
     * is passed on, so both items share it; cachedValue is not carried over.
     */
    fun copyWithDisplayMode(other: CatalogItem, displayMode: ContentKind): CatalogItem {
        return CatalogItem(
            displayMode = displayMode,
            catalog = other.catalog,
            company = other.company,
            category = other.category,
            collection = other.collection,
            configurationPair = other.configurationPair,
            text = other.text,
            parametricConfiguration = other.parametricConfiguration,
            endAction = other.endAction
        )
    }
    
    /**
     * Returns the cached flag if set; otherwise reads the resource and stores it, so later calls
     * ignore the Context.
     */
    private fun useSpringboardForHomeShortcuts(context: Context): Boolean =
        CatalogItem.Companion.springboardForHomeShortcuts ?: context.resources.getBoolean(
            R.bool.use_springboard_for_home_shortcuts
        ).also { CatalogItem.Companion.springboardForHomeShortcuts = it }

    /**
     * Same read-once caching as above; createHome uses this flag.
     */
    fun useSpringboardForTopLevel(context: Context): Boolean =
        CatalogItem.Companion.springboardForTopLevel ?: context.resources.getBoolean(
            R.bool.use_springboard_for_top_level
        ).also { CatalogItem.Companion.springboardForTopLevel = it }

    /**
     * With a source item, keeps its catalog, category and other fields and only switches to
     * ALL_CHILDREN; without one, a default catalog must exist or the !! throws.
     */
    fun createRootItem(item: CatalogItem? = null): CatalogItem {
        return if (item != null) {
            copyWithDisplayMode(item, ContentKind.ALL_CHILDREN)
        } else {
            val catalog = getCatalogData().getDefault(false)!!
            CatalogItem(
                displayMode = ContentKind.ALL_CHILDREN,
                catalog = catalog,
                company = StorageAccessors.getCompanyCache().companyFor(catalog),
            )
        }
    }

    /**
     * Lists a given catalog either as search results or as its direct children; the
     * main-categories flag still applies through the constructor, since category is null.
     */
    fun createCatalogItem(catalog: Catalog, company: Company, isSearch: Boolean = false): CatalogItem =
        CatalogItem(
            catalog = catalog,
            company = company,
            displayMode = if (isSearch) {
                ContentKind.SEARCH_RESULTS
            } else {
                ContentKind.DIRECT_CHILDREN
            },
        )

    /**
     * The chain starts from a Single of the id, maps it with ScriptConfiguration and then
     * CategoryObserver, does that work on the computation scheduler and delivers on the main
     * thread, all wrapped in SplashStateMapping.
     */
    fun observeCategory(activity: FragmentActivity?, categoryId: Long, mode: ListingMode): SplashStateMapping {
        return SplashStateMapping(MappedSource(
            MappedSource(ControllerResult.just(categoryId), ScriptConfiguration(categoryId)),
            CategoryObserver(activity, mode)
        )
            .subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.computation())
            .observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread()))
    }
}
