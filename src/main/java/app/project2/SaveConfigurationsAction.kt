/*
 * Saves every configuration of a project and records their ids in the cache. It first sets the
 * cached members to an empty list, then saves the configurations in order, writing each returned
 * id back onto its configuration. Finally it adds the collected ids and emits the project once
 * before completing.
 */
package app.project2

import com.talrerel.osmose.core.model.objects.runtime.Configuration
import com.talrerel.osmose.core.model.objects.runtime.Project
import java.util.ArrayList

internal class SaveConfigurationsAction(
    private val owner:  ProjectRepository,
    private val project:  Project,
    private val emitter:  DisposableEmitter
) : (() -> Unit) {
    override fun invoke() {
        ProjectRepository.getCacheOf(owner).setProjectMembers(project.id(), emptyList<Any>())
        val configuredIds: MutableList<Any> = ArrayList()
        val it = project.allConfigurations().iterator()
        val emitter = emitter
        while (it.hasNext()) {
            val configuration = it.next() as Configuration
            // Disposal stops the loop before the next save. Ids already saved are still added
            // below, so the cache can end up with only part of the list.
            if (emitter.isDisposed()) break
            val id = ProjectRepository.getConfigurationData(owner).saveConfiguration(configuration)
            configuration.id = id
            configuredIds.add(id)
        }
        ProjectRepository.getCacheOf(owner).addProjectMembers(project.id(), configuredIds)
        // The cache update above has already run, so a disposed emitter only misses the emission.
        if (emitter.isDisposed()) return
        emitter.onNext(project)
        emitter.onComplete()
    }
}
