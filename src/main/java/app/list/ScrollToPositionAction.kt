package app.list

import androidx.recyclerview.widget.RecyclerView
import com.talrerel.osmose.android.activities.fragments.BaseFragment
import app.ui.AnimationHelper
import showcase.BaseChooserHolder

// Scrolls to the given position once the view is ready, if the adapter holds that many items.
internal class ScrollToPositionAction(
    val position: Int,
    val adapter: BaseItemAdapter,
    val fragment: BaseFragment<*>,
    val callback: (BaseChooserHolder) -> RecyclerView
) : (BaseChooserHolder) -> Unit {
    override fun invoke(holder: BaseChooserHolder) {
        // Positions at or past the current item count are skipped, so a position kept from a
        // longer list doesn't scroll.
        if (position < adapter.items.size) {
            AnimationHelper.instance.scrollTo(fragment.viewLifecycleHelper, callback(holder), position, false)
        }
    }
}
