/*
 * Inflates a tag item for one LocalTag, shows the tag's name and wires its delete control to a
 * TagClickListener. That listener gets the project, the tag, the new item and the details view.
 * The item is inserted into the tags container and then passed to a helper with ViewAnimator and
 * EXPAND_HEIGHT.
 */
package app.projects.ui

import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import com.talrerel.osmose.android.seguin.R
import com.talrerel.osmose.core.model.objects.runtime.LocalTag
import com.talrerel.osmose.core.model.objects.runtime.Project
import app.tags.TagClickListener
import app.ui.AnimationType
import app.ui.ViewAnimator

internal class TagViewAdder(
    private val inflater: LayoutInflater,
    private val tag: LocalTag,
    private val project: Project,
) : (ProjectDetailsView) -> Unit {
    override fun invoke(view: ProjectDetailsView) {
        val tagsContainer = view.tagsContainer
        // With attachToRoot false, the container only supplies layout params, and the item is
        // added explicitly further down.
        val tagView = inflater.inflate(
            R.layout.item_tag,
            tagsContainer,
            false,
        )
        val tagTextView = tagView.findViewById<TextView>(R.id.item_tag_name)
        val tagDeleteView = tagView.findViewById<View>(R.id.item_tag_delete)
        tagTextView.text = tag.name()
        tagDeleteView.setOnClickListener(
            TagClickListener(
                project,
                tag,
                tagView,
                view,
                2,
            ),
        )
        // Index 1 places the tag after the container's first child, so the container must already
        // hold at least one child or addView throws.
        view.tagsContainer.addView(tagView, 1)
        com.google.android.material.color.utilities.a_2.u(
            ViewAnimator,
            tagView,
            AnimationType.EXPAND_HEIGHT,
        )
    }
}
