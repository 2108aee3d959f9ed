/*
 * Sets up a category grid fragment's recycler. It picks the empty-state text, builds a grid
 * through RecyclerBuilder with the fragment's adapter and column count, and registers that builder
 * in the fragment's list before attaching it. It then pads the recycler's sides and runs an
 * instant alpha-out animation on it.
 */
package app.catalog.ui

import android.view.View
import android.widget.TextView
import app.list.RecyclerBuilder
import app.model.listing.ContentType as ListingKind
import app.ui.AnimationType
import app.ui.AnimationType2
import app.ui.ViewAnimator
import com.talrerel.osmose.android.activities.fragments.catalog.CatalogCategoryGridFragment
import com.talrerel.osmose.android.seguin.R

internal class CatalogCategoryGridConfigurator(
  private val emptyView: View,
  private val fragment: CatalogCategoryGridFragment,
) : (CatalogRecyclerHolder) -> Unit {
  override fun invoke(holder: CatalogRecyclerHolder) {
    holder.run {
      val emptyText = emptyView.findViewById<TextView>(android.R.id.empty)
      // Main categories get the no-catalog message; every other content type gets the
      // no-category-content message.
      emptyText.text = fragment.getString(
        when (fragment.catalogItem!!.contentType) {
          ListingKind.MAIN_CATEGORIES -> R.string.no_catalog
          else -> R.string.no_category_content
        }
      )
      val marginHalf = resources.getDimensionPixelOffset(R.dimen.category_recyclers_itemsmargin)
      RecyclerBuilder.createGrid(
        recycler,
        fragment.adapter!!,
        when {
          fragment.isAlternativeLayout -> 0
          else -> 1
        }
      ).apply {
        setSpanCount2(fragment.columnCount)
        addSpacing(marginHalf)
        setDataListener(fragment)
        // Both header layouts span every column instead of taking one cell, and the empty text is
        // set as the header view.
        addFullSpanViewTypes(
          R.layout.item_category_header,
          R.layout.item_category_header_withphoto
        )
        headerView = emptyText
        fragment.recyclerBuilders.add(this)
        attach()
      }
      // The same half-margin used as item spacing pads the left and right edges, so outer gaps
      // match inner ones; top and bottom stay 0.
      holder.recycler.setPadding(
        marginHalf,
        0,
        marginHalf,
        0
      )
      holder.recycler.setHasFixedSize(true)
      ViewAnimator.Factory.animate(
        holder.recycler,
        AnimationType.ALPHA_OUT
      ).apply {
        setAnimType(AnimationType2.INSTANT)
        start()
      }
    }
  }

}
