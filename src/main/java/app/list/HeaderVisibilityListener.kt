package app.list

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.ui.AnimationType
import app.ui.AnimatorFactory

/**
 * Shows the header of a list while its adapter has data and hides it while the list is empty
 * (RecyclerBuilder.attach): a fade of the header, and the list scrolled back to its top when the
 * header comes back.
 */
class HeaderVisibilityListener(
    private val headerView: View,
    private val recyclerView: RecyclerView,
) : EmptyStateListener {
    override fun onEmptyStateChanged(empty: Boolean) = updateVisibility(!empty)

    fun updateVisibility(hasItems: Boolean) {
        AnimatorFactory.animate(headerView, if (hasItems) AnimationType.ALPHA_IN else AnimationType.ALPHA_OUT).start()
        if (hasItems) {
            recyclerView.scrollToPosition(0)
        }
    }
}
