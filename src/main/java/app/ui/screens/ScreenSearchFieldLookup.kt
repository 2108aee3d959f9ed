package app.ui.screens

import android.view.View
import com.talrerel.osmose.android.seguin.R

internal class ScreenSearchFieldLookup(
    private val holder: ScreenHolder
) : () -> View? {
    /**
     * Finds the screenshotator's search field, or null when the layout has none.
     */
    override fun invoke(): View? =
        holder.containerView.findViewById(R.id.screenshotator_search_field)
}
