package app.list

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.ui.AnimationType
import app.ui.AnimatorFactory

/**
 * Shows the header of a list (its empty-state label, such as "0 Results") while the list is empty
 * and hides it while its adapter has data (RecyclerBuilder.attach): a fade of the header, and the
 * list scrolled back to its top when data comes back.
 */
class HeaderVisibilityListener(
    private val headerView: View,
    private val recyclerView: RecyclerView,
) : EmptyStateListener {
    override fun onEmptyStateChanged(empty: Boolean) = updateVisibility(!empty)

    fun updateVisibility(hasItems: Boolean) {
        AnimatorFactory.animate(headerView, if (hasItems) AnimationType.ALPHA_OUT else AnimationType.ALPHA_IN).start()
        if (hasItems) {
            recyclerView.scrollToPosition(0)
        }
    }
}
