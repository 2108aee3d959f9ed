/*
 * Adds the wrapped fragment into fragment_home_secondary_container of whatever transaction it
 * receives; HomeCatalogBinder uses it for the secondary slot.
 */
package app.home2

import androidx.fragment.app.FragmentTransaction
import com.talrerel.osmose.android.activities.fragments.BaseFragment
import com.talrerel.osmose.android.seguin.R

internal class SecondaryFragmentAdder(
    private val baseFragment: BaseFragment<*>,
) : (FragmentTransaction) -> Unit {
    override fun invoke(fragmentTransaction: FragmentTransaction) {
        fragmentTransaction.add(R.id.fragment_home_secondary_container, baseFragment)
    }
}
