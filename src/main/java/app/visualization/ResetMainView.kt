package app.visualization

import android.view.View
import app.ui.AnimationType
import app.ui.ViewAnimator
import com.google.android.material.color.utilities.u

/**
 * Moves the actions view out to the bottom, then makes the main view inert.
 */
class ResetMainView(
    private val actionsView: View,
    private val owner: VisualizationTutoViewHolder
) : () -> Unit {

    override fun invoke() {
        ViewAnimator.u(
            actionsView,
            AnimationType.TO_THE_BOTTOM
        )
        // setOnClickListener(null) does not reset clickability, so isClickable is also set to
        // false.
        owner.main.setOnClickListener(null)
        owner.main.isClickable = false
        owner.onCloseCallback = null
    }
}
