/*
 * Opens the search popup on the fragment's current furniture, wrapped as a FurnitureItem, when
 * there is one. With no current furniture, it notifies the home controller with a null photo point
 * instead.
 */
package app.home2

import ui.AnimationMode
import app.home.HomeController
import app.popup.FurnitureItem
import app.ui.AnimationType
import com.talrerel.osmose.android.activities.fragments.home.HomeFragment

class HomeFurnitureAction(private val fragment: HomeFragment) : (HomeViewHolder) -> Unit {
    override fun invoke(holder: HomeViewHolder) {
        val activeFurniture = HomeFragment.currentFurniture(fragment)

        if (activeFurniture != null) {
            holder
                .searchController
                .show(fragment, FurnitureItem(activeFurniture), AnimationMode.ANIMATE)
        } else {
            // The `!!` turns a missing controller into a NullPointerException rather than a silent
            // skip.
            val controller = HomeFragment.controller(fragment)!!
            (controller as HomeController).notifyPhotoPoint(fragment, null)
        }
    }
}
