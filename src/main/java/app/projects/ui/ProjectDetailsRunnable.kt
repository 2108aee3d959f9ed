package app.projects.ui

import android.view.LayoutInflater
import android.view.View
import app.dialogs.TextInputHolder
import com.talrerel.osmose.android.activities.fragments.projects.ProjectDetailsFragment
import com.talrerel.osmose.core.model.objects.runtime.LocalTag
import com.talrerel.osmose.core.model.objects.runtime.Project

/**
 * Adds the tag typed in the details' input to the project (a custom tag, once per name), shows
 * its view among the tags, and empties the input. Nothing happens for a blank input (see
 * ActionClickListener).
 */
class ProjectDetailsRunnable(
    private val clicked: View,
    private val inputView: TextInputHolder,
    private val view: ProjectDetailsView,
    private val fragment: ProjectDetailsFragment,
    private val project: Project,
) : Runnable {
    override fun run() {
        val name = inputView.input.text.toString().trim()
        if (name.isEmpty()) return
        inputView.input.text.clear()
        if (project.tagsOfCategory(LocalTag.ProjectTagCategory.CUSTOM).any { it.name() == name }) return
        val tag = LocalTag(name, LocalTag.ProjectTagCategory.CUSTOM)
        project.tags().add(tag)
        TagViewAdder(LayoutInflater.from(fragment.context ?: clicked.context), tag, project).invoke(view)
    }
}
