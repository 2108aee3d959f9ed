/*
 * Jumps the home pager back to its first page when the fragment's adapter has items, returning
 * true only if it was on another page, so page 3 gives true and page 0 gives false. With no items
 * it returns defaultValue's answer; a null adapter throws at !!.
 */
package app.home2

import com.talrerel.osmose.android.activities.fragments.home.HomeFragment

internal class HomePagerToggleAction(
    private val homeFragment: HomeFragment,
) : (HomeViewHolder, () -> Boolean) -> Boolean {
    override fun invoke(
        holderWhenReady: HomeViewHolder,
        defaultValue: () -> Boolean,
    ): Boolean {
        return if (HomeFragment.adapter(homeFragment)!!.itemCount > 0) {
            val pager = holderWhenReady.pager
            val previousItem: Int = pager.pager.currentItem
            pager.pager.currentItem = 0
            previousItem != 0
        } else {
            defaultValue.invoke()
        }
    }
}
