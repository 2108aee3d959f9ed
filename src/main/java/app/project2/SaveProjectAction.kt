/*
 * Saves the project through the owner's save with true as the second argument, and emits nothing.
 */
package app.project2

import com.talrerel.osmose.core.model.objects.runtime.Project

internal class SaveProjectAction(
    private val owner: ProjectRepository,
    private val project:  Project
) : (() -> Unit) {
    override fun invoke() {
        owner.save(project, true)
    }
}
