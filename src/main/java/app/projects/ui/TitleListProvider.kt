/*
 * Looks up the project details list title on every call, and the cast throws if the lookup does
 * not yield a TextView.
 */
package app.projects.ui

import android.widget.TextView
import com.talrerel.osmose.android.seguin.R

internal class TitleListProvider(
    private val view: ProjectDetailsView,
) : () -> TextView {
    override fun invoke(): TextView =
        view.findView(R.id.fragment_project_details_title_list) as TextView
}
