/*
 * Finds the home slides empty view through the content view holder each time it is invoked.
 */
package app.home2

import android.view.View
import com.talrerel.osmose.android.seguin.R

internal class HomeSlidesEmptyViewGetter(
    private val slidesViewFinder: ContentViewHolder
) : () -> View {
    override fun invoke(): View = slidesViewFinder.findViewById(
        R.id.fragment_home_slides_empty
    )
}
