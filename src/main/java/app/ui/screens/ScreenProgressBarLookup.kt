package app.ui.screens

import android.view.View
import com.talrerel.osmose.android.seguin.R

internal class ScreenProgressBarLookup(
    private val holder: ScreenHolder
) : () -> View? {
    /**
     * Finds the screenshotator's progress bar, or null when the layout has none.
     */
    override fun invoke(): View? =
        holder.containerView.findViewById(R.id.screenshotator_progress_bar)
}
