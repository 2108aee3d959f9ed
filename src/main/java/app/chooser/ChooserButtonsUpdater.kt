/*
 * Brings the configurator toolbar in line with the selected tab's action pool each time it is
 * invoked with a holder. Back and search visibility are each compared with a flag kept on the
 * holder: isPanelLocked for back and isPendingRefresh for search. A view is animated only when its
 * state differs from that flag, and the flag is then set to the new state. With no selected view
 * model or pool, both count as hidden.
 */
package app.chooser

import app.search.ToolbarAction
import app.ui.AnimationType
import app.ui.ViewAnimator
import com.talrerel.osmose.android.activities.fragments.visualization.choosers.Chooser_Container
import com.talrerel.osmose.android.seguin.R

class ChooserButtonsUpdater(
    private val chooser: Chooser_Container,
) : (ConfiguratorToolsHolder) -> Unit {
    override fun invoke(holder: ConfiguratorToolsHolder) {
        val viewModel = Chooser_Container.selectedTabViewModel(chooser)
        val pool = viewModel?.pool
        val shouldShowBack = pool?.isShown(ToolbarAction.BACK) ?: false
        if (holder.isPanelLocked != shouldShowBack) {
            com.google.android.material.color.utilities.a_2.u(
                ViewAnimator.Companion,
                holder.titleView,
                if (shouldShowBack) AnimationType.ALPHA_IN else AnimationType.ALPHA_OUT,
            )
            // Storing the new state here keeps the next call from running the same fade again.
            holder.isPanelLocked = shouldShowBack
        }

        val shouldShowSearch = pool?.isShown(ToolbarAction.SEARCH) ?: false
        val searchButton = holder.searchButton
        if (holder.isPendingRefresh != shouldShowSearch) {
            ViewAnimator
                .animate(searchButton, if (shouldShowSearch) AnimationType.ALPHA_IN else AnimationType.ALPHA_OUT)
                .start()
            // The search button's word shows and hides with it.
            ViewAnimator
                .animate(holder.findView(R.id.fragment_configurator_title_search_text), if (shouldShowSearch) AnimationType.ALPHA_IN else AnimationType.ALPHA_OUT)
                .start()
            holder.isPendingRefresh = shouldShowSearch
        }

        // The button is activated only while search is shown and also listed among the pool's
        // active actions, so a hidden search button is always left deactivated.
        searchButton.setActivated(
            shouldShowSearch &&
                (pool?.activeActions?.contains(ToolbarAction.SEARCH) ?: false),
        )
    }
}
