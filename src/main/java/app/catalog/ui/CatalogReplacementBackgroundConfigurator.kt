/*
 * Prepares the catalog search view. It picks the container background, sets a click listener on
 * the back button and hands a navigation operation to the fragment for its child fragments.
 */
package app.catalog.ui

import android.os.Bundle
import app.model.listing.ContentKind
import app.navigation.ClickListener
import com.talrerel.osmose.android.activities.fragments.catalog.CatalogFragment
import com.talrerel.osmose.android.seguin.R

internal class CatalogReplacementBackgroundConfigurator(
  private val fragment: CatalogFragment,
  private val arguments: Bundle?,
) : (CatalogSearchViewHolder) -> Unit {
  override fun invoke(holder: CatalogSearchViewHolder) {
    // The plain background applies only when the resource flag is true and the base item is shown
    // as a replacement collection. Every other case gets the darker background.
    val configuratorBackgroundColor = if (holder.resources.getBoolean(R.bool.configurator_catalog_replacement_clear_background) &&
      fragment.baseCatalogItem.displayMode == ContentKind.COLLECTION_FOR_REPLACEMENT
    ) R.color.background else R.color.background_darker
    holder.containerView.setBackgroundResource(configuratorBackgroundColor)
    holder.findButton(NavigationAction.BACK).setOnClickListener(ClickListener(5, fragment))
    fragment.childFragmentOperation(operation = CatalogNavigationOperation(fragment, arguments))
  }
}
