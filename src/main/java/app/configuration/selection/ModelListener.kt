package app.configuration.selection

import com.talrerel.osmose.core.model.objects.runtime.Configuration
import com.talrerel.osmose.core.model.objects.runtime.Project
import com.talrerel.osmose.core.model.utils.parts.ShadeRotationData

/**
 * Told by the [ConfigurationStore] of what changes in the configurator's model.
 */
interface ModelListener : selection.SyncListener {
    /** A part load recorded a step or downloaded bytes. */
    fun onProgress(newProgress: LoadProgress)

    /** The current configuration changed (null: none, e.g. a room). */
    fun onConfigurationChanged(next: Configuration?)

    /** Configurations of [project] were added, modified or removed. */
    override fun onProjectChanged(
        project: Project,
        displayProductList: Boolean,
        added: Collection<*>,
        modified: Collection<*>,
        removed: Collection<*>,
        resetOnRecap: Boolean,
        skipProductListRefresh: Boolean,
    )

    /** A shade's texture of [configuration] was rotated. */
    fun applyShadeRotation(configuration: Configuration, rotationData: ShadeRotationData)
}
