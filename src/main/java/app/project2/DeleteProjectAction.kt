/*
 * Writes the project into the owner's cache with saveProject. It then runs a TagLinkSync for that
 * project and the owner's tag store inside a single database transaction.
 */
package app.project2

import com.talrerel.osmose.core.model.objects.runtime.Project

internal class DeleteProjectAction(
    private val owner: ProjectRepository,
    private val project: Project
) : (() -> Unit) {
    override fun invoke() {
        ProjectRepository.getCacheOf(owner).saveProject(project)
        AppContext.database().runInTransaction(
            TagLinkSync(
                project,
                ProjectRepository.getSource(owner).tagStore()
            )
        )
    }
}
