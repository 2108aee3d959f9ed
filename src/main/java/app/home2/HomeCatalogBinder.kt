/*
 * Builds and adds the home screen's child fragments from the controller's primary and secondary
 * bindings. Every new fragment is sized by the taller of the two home buttons, and each binding
 * type picks which fragment to build. Each fragment goes to homeFragment.childFragmentTransaction
 * wrapped in CatalogFragmentAdder or SecondaryFragmentAdder, which place it in the primary or
 * secondary container. A binding type with no branch leaves its slot empty.
 */
package app.home2

import android.os.Bundle
import app.home.HomeController
import app.model.listing.ListingMode
import app.model.listing.ContentKind
import app.search.BindingType
import app.search.Screen
import com.talrerel.osmose.android.activities.fragments.BaseFragment
import com.talrerel.osmose.android.activities.fragments.catalog.CatalogFragment
import com.talrerel.osmose.android.activities.fragments.home.HomeFragment
import com.talrerel.osmose.android.activities.fragments.home.HomeSlideGridFragment
import com.talrerel.osmose.android.runtimeObjects.navigation.catalog.CatalogItem
import com.talrerel.osmose.android.runtimeObjects.navigation.catalog.CatalogItemFactory
import kotlin.math.max

internal class HomeCatalogBinder(
    private val homeFragment: HomeFragment,
) : (HomeViewHolder) -> Unit {
    override fun invoke(holder: HomeViewHolder) {
        val views = holder.views
        // All fragments built here share the larger button height, so heights 120 and 96 give 120;
        // before the buttons are laid out both read 0.
        val containerHeight = max(views.primaryButton.height, views.secondaryButton.height)
        // The controller must already be set on homeFragment, because !! throws on null; the
        // primary when below reads it a second time.
        val catalogBindings = HomeFragment.controller(homeFragment)!!.bindings
        val primaryBinding = catalogBindings.primaryBinding
        val catalog = primaryBinding.catalog
        val company = primaryBinding.company
        val category = primaryBinding.category
        val secondaryBinding = catalogBindings.secondaryBinding
        val secondaryBindingCategory = secondaryBinding.category
        val primaryFragment =
            when (HomeFragment.controller(homeFragment)!!.bindings.primaryBinding.bindingType) {
                // Each primary case needs particular binding fields: CATALOGS none,
                // MAIN_CATEGORIES catalog and company, BOUND_CATEGORY category, SPRINGBOARD
                // catalog and company with category optional; a missing required field throws at
                // its !!.
                BindingType.CATALOGS ->
                    CatalogFragment.newInstance(
                        containerHeight,
                        Screen.CATALOG_IN_HOME_PRIMARY,
                        false,
                        CatalogItem(ContentKind.CATALOGS),
                    )
                BindingType.MAIN_CATEGORIES ->
                    CatalogFragment.newInstance(
                        containerHeight,
                        Screen.CATALOG_IN_HOME_PRIMARY,
                        false,
                        CatalogItemFactory.createCatalogItem(catalog!!, company!!),
                    )
                BindingType.BOUND_CATEGORY ->
                    CatalogFragment.newInstance(
                        containerHeight,
                        Screen.CATALOG_IN_HOME_PRIMARY,
                        false,
                        CatalogItemFactory.createForCategory(
                            holder.context,
                            category = category!!,
                            mode = ListingMode.HOME_MENU,
                        ),
                    )
                BindingType.SPRINGBOARD ->
                    CatalogFragment.newInstance(
                        containerHeight,
                        Screen.CATALOG_IN_HOME_PRIMARY,
                        false,
                        CatalogItem(
                            ContentKind.SPRINGBOARD,
                            catalog!!,
                            company!!,
                            category,
                        ),
                    )
                else -> null
            }
        // The primary fragment goes through childFragmentTransaction before the secondary one is
        // even built.
        if (primaryFragment != null) homeFragment.childFragmentTransaction(CatalogFragmentAdder(primaryFragment))
        val secondaryFragment: BaseFragment<*>? =
            when (secondaryBinding.bindingType) {
                // A BOUND_CATEGORY secondary slot uses the secondary binding's own category, which
                // must be non-null, and the secondary screen value.
                BindingType.BOUND_CATEGORY ->
                    CatalogFragment.newInstance(
                        containerHeight,
                        Screen.CATALOG_IN_HOME_SECONDARY,
                        false,
                        CatalogItemFactory.createForCategory(
                            holder.context,
                            category = secondaryBindingCategory!!,
                            mode = ListingMode.HOME_MENU,
                        ),
                    )
                // SLIDES builds a HomeSlideGridFragment instead, passing the same container height
                // as its only argument under HOME_SLIDES_PADDING_TAG.
                BindingType.SLIDES ->
                    HomeSlideGridFragment().apply {
                        arguments =
                            Bundle().apply {
                                putInt(
                                    "HOME_SLIDES_PADDING_TAG",
                                    containerHeight,
                                )
                            }
                    }
                else -> null
            }
        if (secondaryFragment != null) homeFragment.childFragmentTransaction(SecondaryFragmentAdder(secondaryFragment))
    }
}
