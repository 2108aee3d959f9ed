/*
 * Finds the home slides recycler view through the content view holder on every call.
 */
package app.home2

import androidx.recyclerview.widget.RecyclerView
import com.talrerel.osmose.android.seguin.R

internal class HomeSlidesRecyclerGetter(
    private val slidesViewFinder: ContentViewHolder
) : () -> RecyclerView {
    override fun invoke(): RecyclerView = slidesViewFinder.findViewById(
        R.id.fragment_home_slides_recycler
    )
}
