/*
 * Replaces the fragment's TAGS_SUGGESTIONS subscription with a new ProjectTagsLoader. The loader
 * is built from the bottom bar's context and the search model's current fields as project inputs,
 * so it reflects the search fields at call time.
 */
package app.projects.ui

import com.talrerel.osmose.android.activities.fragments.projects.ProjectFragment
import app.ui.SuggestionType
import app.ui.ProjectTagsLoader

internal class RefreshContentAction(
    private val fragment: ProjectFragment,
) : (ProjectBottomBarHolder) -> Unit {
    override fun invoke(bottomBar: ProjectBottomBarHolder) {
        fragment.subscriptions.replace(
            SuggestionType.TAGS_SUGGESTIONS,
            ProjectTagsLoader(
                bottomBar.context,
                null,
                bottomBar.searchModel.searchFieldsAsProjectInputs,
                fragment.baseController,
            ),
        )
    }
}
