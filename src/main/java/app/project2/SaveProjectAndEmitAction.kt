/*
 * Saves the project with save set to false and saveTags set to true. Unless the emitter is
 * disposed, it then emits the project's id and completes.
 */
package app.project2

import com.talrerel.osmose.core.model.objects.runtime.Project

internal class SaveProjectAndEmitAction(
    private val owner: ProjectRepository,
    private val project:  Project,
    private val emitter:  DisposableEmitter
) : (() -> Unit) {
    override fun invoke() {
        owner.save(project, save = false, saveTags = true)
        if (emitter.isDisposed()) return
        emitter.onNext(project.id())
        emitter.onComplete()
    }
}
