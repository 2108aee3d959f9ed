package app.projects.ui

import app.ui.screens.OpeningMode
import app.search.SearchAction
import app.furniture.ActionClickListener
import app.navigation.NavigationAction
import com.talrerel.osmose.android.activities.fragments.projects.ProjectFragment
import com.talrerel.osmose.android.seguin.R

/**
 * Sets up the delete button of the bottom bar and, when opened from the drawer,
 * the title and navigation icon of the passed [fragment].
 */
internal class DeleteButtonBinder(
    private val fragment: ProjectFragment,
) : (ProjectBottomBarHolder) -> Unit {
    override fun invoke(holder: ProjectBottomBarHolder) {
        // Requires the holder's setUp to have run, because the delete button is read from its bar
        // controller.
        holder.getButtonView(SearchAction.DELETE).setOnClickListener(
            ActionClickListener(10, fragment),
        )
        // The title and back icon are changed only in drawer mode. Other modes keep their current
        // ones.
        if (fragment.openingMode == OpeningMode.DRAWER) {
            fragment.title =
                com.bumptech.glide.c_2.r(holder, R.string.projects)
            fragment.setNavigationIcon(NavigationAction.BACK)
        }
    }
}
