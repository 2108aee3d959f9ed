/*
 * Queues, by post on the tags container, a runnable created from the holder and the anchor view.
 */
package app.projects.ui

import android.view.View

internal class ViewPostAction(
    private val holder: ProjectDetailsView,
    private val anchor: View,
): () -> Unit {
    override fun invoke() {
        holder.tagsContainer.post(androidx.constraintlayout.motion.widget.a_2(15, holder, anchor))
    }
}
