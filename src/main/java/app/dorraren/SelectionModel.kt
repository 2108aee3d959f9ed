package app.dorraren

import com.talrerel.osmose.core.model.objects.runtime.Configuration
import com.talrerel.osmose.core.model.objects.runtime.Project

/**
 * The configurator's selection as the model listeners read it, taken from [presenter] when made:
 * the project, the current configuration and whether the toolbox is in album mode.
 */
class SelectionModel(private val presenter: ChooserPresenter) {
    @JvmField
    val project: Project = presenter.configurationStore.selection.project

    fun isInAlbum(): Boolean = presenter.toolbox.inAlbum

    fun getCurrentConfiguration(): Configuration? = presenter.configurationStore.selection.currentConfiguration()
}
