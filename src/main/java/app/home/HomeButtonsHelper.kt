/*
 * Fills the home screen's primary and secondary button BindingStates from the version's home
 * settings, resource flags and an optional catalog. Both configure methods reset the state first
 * and leave it that way when settings or resources turn the button off. Otherwise they choose a
 * BindingType and label, and call bindCategory when the catalog binds a category to that button.
 */
package app.home

import android.content.Context
import app.data.getCategoryData
import app.data.getCatalogData
import app.data.getVersionData
import app.query.RecordQuery
import app.search.BindingState
import app.search.BindingType
import com.talrerel.osmose.android.runtimeObjects.navigation.catalog.CatalogItem
import com.talrerel.osmose.android.runtimeObjects.navigation.catalog.CatalogItemFactory
import com.talrerel.osmose.android.seguin.R
import com.talrerel.osmose.core.model.objects.server.Catalog
import com.talrerel.osmose.core.model.objects.server.Company
import storage.StorageAccessors

object HomeButtonsHelper {
    /**
     * For example, a catalog with no primary binding, in list mode and without main categories,
     * gives CATALOGS with the catalog label, the same as having no catalog at all.
     */
    fun configureHomeButtons(
        primary: BindingState,
        context: Context,
        fallbackCatalog: Catalog?
    ) {
        primary.reset()

        // Should we display this button at all ?
        if (getVersionData().homeSettings().displayPrimaryButton &&
            context.resources.getBoolean(R.bool.allow_home_primary_button)
        ) {
            // If we have a catalog
            if (fallbackCatalog != null) {
                // If the top level is the springboard
                if (CatalogItemFactory.useSpringboardForTopLevel(context)) {
                    // In springboard mode the type is SPRINGBOARD whether or not a category is
                    // bound; only what fills the button differs.
                    primary.setBindingType(BindingType.SPRINGBOARD)
                    // If the top level springboard has a bound category
                    if (fallbackCatalog.hasPrimaryBinding()) {
                        // bindCategory throws IllegalArgumentException when the bound id matches
                        // no category.
                        bindCategory(context, primary, fallbackCatalog.primaryBinding())
                        // Otherwise, show the corresponding catalog's categories
                    } else {
                        primary.catalog = fallbackCatalog
                        // Without a bound category the button carries the catalog and its company
                        // from the company cache instead.
                        primary.company = StorageAccessors.companyCache.companyOf(fallbackCatalog)
                        primary.label = com.bumptech.glide.c_2.o(context, R.string.catalog)
                    }
                    // Otherwise, if the top level is a list
                } else {
                    // If the catalog has a primary button bound, set the button
                    if (fallbackCatalog.hasPrimaryBinding()) {
                        primary.setBindingType(BindingType.BOUND_CATEGORY)
                        bindCategory(context, primary, fallbackCatalog.primaryBinding())
                        // Otherwise, show the corresponding catalog's categories
                    } else if (getVersionData().hasMainCategories()) {
                        primary.setBindingType(BindingType.MAIN_CATEGORIES)
                        primary.catalog = fallbackCatalog
                        primary.company = StorageAccessors.companyCache.companyOf(fallbackCatalog)
                        primary.label = com.bumptech.glide.c_2.o(context, R.string.catalog)
                    } else {
                        // CATALOGS sets only the label, with no catalog or company.
                        primary.setBindingType(BindingType.CATALOGS)
                        primary.label = com.bumptech.glide.c_2.o(context, R.string.catalog)
                    }
                }
            } else {
                primary.setBindingType(BindingType.CATALOGS)
                primary.label = com.bumptech.glide.c_2.o(context, R.string.catalog)
            }
        }
    }

    fun configureSecondaryButton(
        secondary: BindingState,
        context: Context,
        fallbackCatalog: Catalog?
    ) {
        secondary.reset()

        // Should we display this button at all ?
        if (getVersionData().homeSettings().displaySecondaryButton &&
            context.resources.getBoolean(R.bool.allow_home_secondary_button)
        ) {
            // If the catalog has a secondary button bound, set the button
            if (fallbackCatalog != null && fallbackCatalog.hasSecondaryBinding() ) {
                secondary.setBindingType(BindingType.BOUND_CATEGORY)
                bindCategory(context, secondary, fallbackCatalog.secondaryBinding())
            } else {
                secondary.setBindingType(BindingType.SLIDES)
                secondary.label = com.bumptech.glide.c_2.o(context, R.string.trends)
            }
        }
    }

    /**
     * Throws IllegalArgumentException when the id matches no category, before anything on the
     * binding is set; otherwise it fills category, catalog, company and label.
     */
    fun bindCategory(
        context: Context,
        binding: BindingState,
        categoryId: Long
    ) {
        val category = getCategoryData().byId(categoryId)
            ?: throw IllegalArgumentException("Bound category cannot be retrieved : $categoryId")
        binding.category = category
        binding.catalog = getCatalogData().getByCategory(category.id())
        // The company is built from the long in column 0 and the string in column 1 of the first
        // row of a query on categories by this id, or is null with no row; use closes the cursor.
        binding.company = StorageAccessors.companyCache.query(RecordQuery("categories", category.id())).use {
            if (it.moveToNext())
                Company(it.getLong(0), it.getString(1))
            else null
        }
        binding.label = kotlin.jvm.internal.k_2.X(context, category.name, category.shortName)
    }
}
