/*
 * Creates new PopupArrows tagged "HomeFragmentSliderArrows" over the view, using the holder's next
 * and previous icon ids.
 */
package app.home2

import android.view.View
import app.popup.PopupArrows

internal class SliderArrowsFactory(
    private val view: View,
    private val holder: HomeViewHolder,
) : () -> PopupArrows {
    override fun invoke(): PopupArrows =
        PopupArrows("HomeFragmentSliderArrows", view, holder.nextIconId, holder.previousIconId)
}
