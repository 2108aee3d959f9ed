package app.projects.ui

import android.view.View

/**
 * The end of the collapse of a removed tag's view: the view leaves the details' tags container
 * (see ActionClickListener).
 */
class TagCollapseEnd(
    private val view: ProjectDetailsView,
    private val tagView: View,
) : () -> Unit {
    override fun invoke() {
        view.tagsContainer.removeView(tagView)
    }
}
