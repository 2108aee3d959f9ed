/*
 * Looks up the project details buttons container on every call, and the cast throws if the lookup
 * does not yield a ViewGroup.
 */
package app.projects.ui

import android.view.ViewGroup
import com.talrerel.osmose.android.seguin.R

internal class ButtonsContainerProvider(
    private val view: ProjectDetailsView,
): () -> ViewGroup {
    override fun invoke(): ViewGroup =
        view.findView(R.id.fragment_project_details_buttons_container) as ViewGroup
}
