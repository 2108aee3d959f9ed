/*
 * Creates a fresh ItemPopup on each call from the view found at fragment_home_details_container,
 * the "HomeFragmentPopup" tag and the given parent fragment.
 */
package app.home2

import androidx.fragment.app.Fragment
import app.popup.ItemPopup
import com.talrerel.osmose.android.seguin.R

internal class PopupFactory(
    private val holder: HomeViewHolder,
    private val parentFragment: Fragment,
) : () -> ItemPopup {
    override operator fun invoke(): ItemPopup =
        ItemPopup(
            holder.findView(R.id.fragment_home_details_container),
            "HomeFragmentPopup",
            parentFragment,
        )
}
