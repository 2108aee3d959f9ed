package app.projects.ui

import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import com.bumptech.glide.Glide
import com.talrerel.osmose.android.activities.fragments.projects.ProjectDetailsFragment
import com.talrerel.osmose.android.seguin.R
import com.talrerel.osmose.core.model.objects.runtime.Project
import java.io.File

/**
 * Shows the project in the details views: its name, its photo, one line per product, its tags,
 * and the buttons that select the project and open it in the configurator.
 */
class ProjectDetailsRefresher(
    private val fragment: ProjectDetailsFragment,
    private val project: Project
) : (ProjectDetailsView) -> Unit {

    override fun invoke(view: ProjectDetailsView) {
        view.titleList.text = project.name()

        val photo = project.photo()
        if (photo != null && File(photo).exists()) {
            view.photo.visibility = View.VISIBLE
            Glide.with(view.photo).load(File(photo)).into(view.photo)
        } else {
            view.photo.visibility = View.GONE
        }

        view.productsList.removeAllViews()
        for (configuration in project.basicConfigurations()) {
            val line = TextView(view.context)
            line.text = configuration.name()
            view.productsList.addView(line)
        }

        // Child 0 of the tags container stays first; the tag views follow it.
        val tags = view.tagsContainer
        while (tags.childCount > 1) tags.removeViewAt(1)
        val inflater = LayoutInflater.from(view.context)
        for (tag in project.tags()) {
            TagViewAdder(inflater, tag, project).invoke(view)
        }

        view.buttonsContainer.findViewById<View>(R.id.fragment_project_details_button_select)
            ?.setOnClickListener(ProjectSelectClick(fragment, project))
        view.buttonsContainer.findViewById<View>(R.id.fragment_project_details_button_open)
            ?.setOnClickListener(ProjectDeleteClick(fragment, project))
    }
}
