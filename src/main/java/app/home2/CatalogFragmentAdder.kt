/*
 * Adds the held CatalogFragment into fragment_home_primary_container of whatever transaction it
 * receives; HomeCatalogBinder uses it for the primary slot.
 */
package app.home2

import androidx.fragment.app.FragmentTransaction
import com.talrerel.osmose.android.activities.fragments.catalog.CatalogFragment
import com.talrerel.osmose.android.seguin.R

internal class CatalogFragmentAdder(
    private val catalogFragment: CatalogFragment,
) : (FragmentTransaction) -> Unit {
    override fun invoke(fragmentTransaction: FragmentTransaction) {
        fragmentTransaction.add(R.id.fragment_home_primary_container, catalogFragment)
    }
}
