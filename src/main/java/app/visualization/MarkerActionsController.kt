package app.visualization

import android.view.View
import app.ui.AnimationType
import app.ui.AnimatorFactory

/**
 * Closes the actions menu of the AR marker tutorial (back, send the marker by mail, print it):
 * the menu slides down out of the screen, and the tutorial's main view and the close callback
 * stop closing it.
 */
internal class MarkerActionsController(
    private val actions: View,
    private val holder: VisualizationTutoViewHolder,
) : () -> Unit {
    override fun invoke() {
        AnimatorFactory.animate(actions, AnimationType.TO_THE_BOTTOM).start()
        holder.main.setOnClickListener(null)
        holder.main.isClickable = false
        holder.onCloseCallback = null
    }
}
