/*
 * Finishes a category load by adding extra rows after the loaded children and handing the whole
 * list to the fragment's adapter. A fullscreen row is added whatever the list holds. When children
 * arrived, three rows can follow: an optional price note, an optional website row for the
 * category's URL, and a closing row sized to the navigation buttons. The loading view is hidden
 * here only for an empty load.
 */
package app.catalog.ui

import com.talrerel.osmose.android.activities.BaseActivity
import com.talrerel.osmose.android.activities.fragments.catalog.CatalogCategoryChildFragment
import com.talrerel.osmose.android.adapters.CatalogAdapterItem as ExtraItem
import com.talrerel.osmose.android.seguin.R
import app.catalog.CatalogDisplayMode
import app.home.CatalogFragmentState
import java.net.URL
import java.util.Locale

class CategoryItemsBuilder(private val fragment: CatalogCategoryChildFragment, private val items: ArrayList<Any>, private val flag: kotlin.jvm.internal.Ref.BooleanRef) : (LoadingViewHolder) -> Unit {
    override fun invoke(holder: LoadingViewHolder) {
        // Emptiness is captured before extra rows are added: a list that came back empty is loaded,
        // so its loading item goes and the list's empty text shows alone.
        val empty = items.isEmpty()
        if ((CatalogCategoryChildFragment.getController(fragment) as CatalogFragmentState).displayMode == CatalogDisplayMode.FULLSCREEN) {
            // Added even to an empty list, after emptiness was captured, so it does not count as
            // content.
            items.add(ExtraItem(CatalogCategoryChildFragment.getAdapter(fragment), false, (CatalogCategoryChildFragment.getHostActivity(fragment) as BaseActivity).getContentPadding(), CatalogCategoryChildFragment.getAdapter(fragment).isCapturable()))
        }
        if (!empty) {
            // The shared flag decides whether the price note, prefixed with an asterisk, is shown.
            if (flag.element) {
                items.add(ExtraItem(CatalogCategoryChildFragment.getAdapter(fragment), "* " + com.bumptech.glide.c_2.r(holder, R.string.indicated_price)))
            }
            val category = CatalogCategoryChildFragment.getCatalogItem(fragment).category
            if ((category != null) && category.hasUrl()) {
                val url = category.url()!!
                val adapter = CatalogCategoryChildFragment.getAdapter(fragment)
                // Only the host part of the category URL appears in the text. A string that
                // java.net.URL cannot parse throws MalformedURLException before the row is added.
                val moreProducts = com.bumptech.glide.c_2.r(holder, R.string.more_products_on, URL(url).getHost())
                val seeOnWebsite = com.bumptech.glide.c_2.r(holder, R.string.see_on_website)
                // The button label is uppercased with the device's default locale, so its casing
                // follows that locale's rules.
                val locale = Locale.getDefault()
                items.add(ExtraItem(adapter, moreProducts, seeOnWebsite.toUpperCase(locale), url))
            }
            items.add(ExtraItem(CatalogCategoryChildFragment.getAdapter(fragment), true, holder.resources.getDimensionPixelOffset(R.dimen.navigation_buttons_height), CatalogCategoryChildFragment.getAdapter(fragment).isCapturable()))
        }
        CatalogCategoryChildFragment.getAdapter(fragment).setItems(items)
        if (empty) {
            holder.loadingView.hide()
        }
    }
}
