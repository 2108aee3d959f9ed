/*
 * Keeps the catalog toolbar's back, search and see-all buttons in step with the navigation state
 * held by the fragment's controller. Each run asks the controller's navigation pool whether each
 * of these three actions is available, then shows or hides the matching button. For each shown
 * button it also sets the image and label, the tint, or the click listener. The controller is
 * fetched again for every check and cast to CatalogFragmentState, so it must be non-null and of
 * that type whenever this runs.
 */
package app.catalog.ui

import android.view.View
import android.widget.TextView
import androidx.appcompat.content.res.AppCompatResources
import com.talrerel.osmose.android.activities.fragments.catalog.CatalogFragment
import com.talrerel.osmose.android.runtimeObjects.navigation.catalog.CatalogItem
import com.talrerel.osmose.android.seguin.R
import com.talrerel.osmose.android.util.views.TalrerelImageButton
import app.home.CatalogFragmentState
import app.catalog.CatalogNavAction
import showcase.SenderStyle as InnersenseButtonView
import java.util.HashSet

/**
 * The catalog item is used only to build the click listeners for the search and see-all buttons.
 */
class CatalogButtonsUpdater(
    private val fragment: CatalogFragment,
    private val item: CatalogItem,
) : (CatalogSearchViewHolder) -> Unit {
    override fun invoke(animator: CatalogSearchViewHolder) {
        val canGoBack =
            (CatalogFragment.getController(fragment)!! as CatalogFragmentState).navigationState().pool
                .isAvailable(CatalogNavAction.BACK)
        animator.buttons.value.setButtonVisible(NavigationAction.BACK, canGoBack)
        // The back button's word, beside it, shows with it and names what its image does.
        val backWord = animator.findView(R.id.fragment_catalog_back_text) as TextView
        // GONE rather than INVISIBLE, so a hidden back word takes no room in the layout.
        backWord.visibility = if (canGoBack) View.VISIBLE else View.GONE

        if (canGoBack) {
            val currentCatalogItem =
                (CatalogFragment.getController(fragment)!! as CatalogFragmentState).hierarchy
            // The hierarchy and its previousItem may both be null, and either null leads to the
            // close look. For example, at the top level previousItem is null, so the button shows
            // the close icon and the close text instead of the left arrow and the back text.
            val currentCategoryItem = currentCatalogItem?.previousItem as CatalogItem?

            val backButton = animator.findButton(NavigationAction.BACK) as TalrerelImageButton
            if (currentCategoryItem == null) {
                backButton.setImageResource(R.drawable.ic_action_close)
                backWord.setText(R.string.close)
            } else {
                backButton.setImageResource(R.drawable.ic_action_arrow_left)
                backWord.setText(R.string.back)
            }
        }

        val canSearch = (CatalogFragment.getController(fragment)!! as CatalogFragmentState).navigationState().pool
            .isAvailable(CatalogNavAction.SEARCH)
        animator.buttons.value.setButtonVisible(NavigationAction.SEARCH, canSearch)

        if (canSearch) {
            // Each run replaces the search button's listener; the only difference between this
            // listener and the see-all one is the 0 here versus 1.
            animator.findButton(NavigationAction.SEARCH).setOnClickListener(
                CatalogClickListener(fragment, item, 0),
            )

            val childView =
                animator.buttons.value.getButton(NavigationAction.SEARCH) as InnersenseButtonView
            // The pool's selected set must be a java.util.HashSet at runtime, or this cast throws
            // ClassCastException.
            val isSearchSelected = ((CatalogFragment.getController(fragment)!! as CatalogFragmentState).navigationState()
                .pool.selected as HashSet<*>).contains(CatalogNavAction.SEARCH)
            // A selected search button gets the neutral themable colors; in both branches the top
            // color list is also used as the drawable tint.
            if (isSearchSelected) {
                childView.setBackgroundTint(
                    AppCompatResources.getColorStateList(
                        animator.context,
                        R.color.buttons_themable_neutral_background,
                    ),
                )
                childView.setTopColor(
                    AppCompatResources.getColorStateList(
                        animator.context,
                        R.color.button_themable_neutral_top_color,
                    ),
                )
                childView.setDrawableTint(
                    AppCompatResources.getColorStateList(
                        animator.context,
                        R.color.button_themable_neutral_top_color,
                    ),
                )
            } else {
                childView.setBackgroundTint(
                    AppCompatResources.getColorStateList(
                        animator.context,
                        R.color.buttons_background_opaque,
                    ),
                )
                childView.setTopColor(
                    AppCompatResources.getColorStateList(
                        animator.context,
                        R.color.buttons_background_opaque_top_color,
                    ),
                )
                childView.setDrawableTint(
                    AppCompatResources.getColorStateList(
                        animator.context,
                        R.color.buttons_background_opaque_top_color,
                    ),
                )
            }
        }

        val canSeeAll = (CatalogFragment.getController(fragment)!! as CatalogFragmentState).navigationState().pool
            .isAvailable(CatalogNavAction.SEE_ALL)
        animator.buttons.value.setButtonVisible(NavigationAction.SEE_ALL, canSeeAll)

        // See-all gets no tint handling, only its click listener.
        if (canSeeAll) {
            animator.findButton(NavigationAction.SEE_ALL).setOnClickListener(
                CatalogClickListener(fragment, item, 1),
            )
        }
    }
}
