/*
 * Configures the catalog list in this order: fixed size, a linear recycler over the fragment's
 * adapter, item spacing, registration with the fragment, then attachment.
 */
package app.ui.screens

import app.list.RecyclerFactory
import com.talrerel.osmose.android.activities.fragments.CatalogListFragment
import com.talrerel.osmose.android.seguin.R

internal class CatalogRecyclerInitializer(
    private val fragment: CatalogListFragment
) : (CatalogViewHolder) -> Unit {
    override fun invoke(holder: CatalogViewHolder) {
        holder.content.value.setHasFixedSize(true)
        // Compact fragments pass 0 as the third argument, and all others pass 1.
        RecyclerFactory.createLinear(
            holder.content.value,
            fragment.adapter!!,
            if (fragment.isCompact) 0 else 1
        ).apply {
            addSpacing(holder.resources.getDimensionPixelOffset(R.dimen.catalog_recyclers_itemsmargin))
            fragment.recyclerBuilders.add(this)
            attach()
        }
    }
}
