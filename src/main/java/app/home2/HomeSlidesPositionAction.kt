/*
 * Keeps the home pager in step with the fragment. The arrows are refreshed instantly only when the
 * adapter has items, and a missing adapter counts as zero. The slide at the pager's current index
 * is then opened in every case.
 */
package app.home2

import ui.AnimationMode
import app.ui.AnimationType2
import com.talrerel.osmose.android.activities.fragments.home.HomeFragment

internal class HomeSlidesPositionAction(
    private val fragment: HomeFragment
) : (HomeViewHolder) -> Unit {
    override fun invoke(
        viewHolder: HomeViewHolder
    ) {
        with(viewHolder) {
            if ((pager.pager.adapter?.itemCount ?: 0) > 0) {
                pager.updateArrows(
                    AnimationMode.INSTANT
                )
            }
            with(pager.pager.currentItem) {
                fragment.openSlide(
                    index = this
                )
            }
        }
    }
}
