/*
 * Looks up the project details main container on every call and returns it without a cast.
 */
package app.projects.ui

import android.view.View
import com.talrerel.osmose.android.seguin.R

internal class MainContainerProvider(
    private val view: ProjectDetailsView,
): () -> View {
    override fun invoke(): View =
        view.findView(R.id.fragment_project_details_main_container)
}
