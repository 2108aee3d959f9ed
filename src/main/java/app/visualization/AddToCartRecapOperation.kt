/*
 * Opens the recap tool for one cart filter. The filter picks both a ListMode and a Screen, and
 * both go into the arguments of a new ToolRecap. The fragment is then added to the left toolbox
 * container through a transaction that the ToolViewController begins.
 */
package app.visualization

import android.os.Bundle
import androidx.fragment.app.FragmentManager
import app.events2.CartFilter
import app.ui.screens.OpeningMode as NavigationMode
import com.talrerel.osmose.android.activities.fragments.BaseFragment
import com.talrerel.osmose.android.activities.fragments.visualization.ToolRecap
import com.talrerel.osmose.android.seguin.R

internal class AddToCartRecapOperation(
    private val recapStyle: CartFilter,
) : (ToolViewController, FragmentManager) -> Unit {
    override fun invoke(operator: ToolViewController, fragmentManager: FragmentManager) {
        // The when has no else branch, so the compiler requires every CartFilter value to be
        // covered.
        val listMode = when (recapStyle) {
            CartFilter.ALL -> ListMode.ALL_MODE
            CartFilter.CART -> ListMode.CART_MODE
        }
        val welcomeRecapStyle = RecapStyleMapper.mapRecapStyle(recapStyle)
        val fragment = ToolRecap()
        val bundle = Bundle()
        BaseFragment.putModeAndController(bundle, NavigationMode.NORMAL, welcomeRecapStyle)
        bundle.putSerializable("DisplayMode", listMode)
        fragment.arguments = bundle
        with(operator.beginTransaction(fragmentManager, true)) {
            add(
                R.id.visualization_toolbox_left_container,
                fragment,
                "tooladdtocart_fragment_tag",
            )
            // commitNow runs the add synchronously, so the fragment is attached before invoke
            // returns.
            commitNow()
        }
    }
}
