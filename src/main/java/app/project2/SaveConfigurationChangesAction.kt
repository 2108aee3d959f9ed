/*
 * Applies a project's configuration changes and then reports the project through the emitter. It
 * first sets the cached members to the ids of configurations. It then saves each new
 * configuration, writes the returned id back onto it and adds those ids to the cache. Next it
 * deletes each removed configuration through the DAO. Finally it emits the project once and
 * completes.
 */
package app.project2

import com.talrerel.osmose.core.model.objects.runtime.Configuration
import com.talrerel.osmose.core.model.objects.runtime.Project
import java.util.ArrayList

internal class SaveConfigurationChangesAction(
    private val owner: ProjectRepository,
    private val project: Project,
    private val emitter: DisposableEmitter,
    private val configurations: MutableCollection<*>,
    private val newConfigurations: MutableCollection<Configuration>,
    private val deletedConfigurations: MutableCollection<Configuration>
) : (() -> Unit) {
    override fun invoke() {
        // An empty collection or a disposed emitter skips this call, so the cache keeps its
        // current members.
        if (!configurations.isEmpty() && !emitter.isDisposed()) {
            ProjectRepository.getCacheOf(owner).setProjectMembers(
                project.id(),
                configurations.map { maybes -> (maybes as Configuration).id }
            )
        }
        val ids = ArrayList<Any?>()
        for (configuration in newConfigurations) {
            // The returned id is stored on the object before it is collected, so callers see saved
            // ids on newConfigurations.
            configuration.id=ProjectRepository.getConfigurationData(owner).saveConfiguration(configuration)
            ids.add(configuration.id)
        }
        // Runs even when newConfigurations is empty, passing an empty list.
        ProjectRepository.getCacheOf(owner).addProjectMembers(project.id(), ids)
        // Deletions run after the saves and do not check whether the emitter is disposed.
        for (configuration in deletedConfigurations) {
            val dao = ProjectRepository.getConfigurationData(owner).dao()
            val configuration2 = configuration as Configuration
            dao.deleteConfiguration(configuration2)
        }
        // The saves and deletes above have already happened; disposal skips only the emission.
        if (emitter.isDisposed()) return
        emitter.onNext(project)
        emitter.onComplete()
    }
}
