/*
 * Looks up the project details input container on every call, and the cast throws if the lookup
 * does not yield a LinearLayout.
 */
package app.projects.ui

import android.widget.LinearLayout
import com.talrerel.osmose.android.seguin.R

internal class InputContainerProvider(
    private val view: ProjectDetailsView,
): () -> LinearLayout {
    override fun invoke(): LinearLayout =
        view.findView(
            R.id.fragment_project_details_input_container,
        ) as LinearLayout
}
