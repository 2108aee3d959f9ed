/*
 * Handles a typed project code in two steps. loadCatalog fetches the configuration for the code
 * and pairs it with a message resource. onResult then receives that configuration and opens the
 * configurator with it. Opening errors go to a ProjectDeleteErrorConsumer that forwards them to
 * the activity's onError.
 */
package app.ui

import app.callbacks.IndexedValue as InputResult
import app.callbacks.ResultHandler
import app.configsync.ConfiguratorLoader
import app.configsync.DisposableRegistry
import app.configuration.selection.LoadMode
import app.home.ProjectDeleteErrorConsumer
import app.projects.ProjectRepository
import com.talrerel.osmose.android.activities.BaseActivity
import com.talrerel.osmose.android.seguin.R
import com.talrerel.osmose.core.controller.error.ErrorBuilder.TalrerelError
import com.talrerel.osmose.core.model.objects.runtime.Configuration
import data.holders.StringResource

class ProjectCodeListener(private val activity: BaseActivity,
                          private val subscriptions: DisposableRegistry
) : ResultHandler {

    override fun onResult(errorMsg: Any?, inputText: String, result: Any?) {
        // result must be a non-null Configuration; any other value makes the cast throw.
        val configuration = result as Configuration
        loadConfig(
                configuration,
                ProjectDeleteErrorConsumer(
                        3,
                        { error: TalrerelError -> activity.onError(error) },
                        activity
                )
        )
    }

    override suspend fun loadCatalog(inputText: String): InputResult = try {
        val catalog = ProjectRepository.instance.loadEntityByProjectCode(inputText)
        // On success the configuration is returned next to the generic error resource; a null
        // second value marks failure.
        InputResult(R.string.error_generic, catalog)
    } catch (throwable: Throwable) {
        throwable.printStackTrace()
        // StringResource failures map to the no-network message, and all others map to the bad
        // project code message.
        if (throwable is StringResource)
            InputResult(R.string.sentence_no_network, null)
        else {
            InputResult(R.string.error_bad_project_code, null)
        }
    }

    private fun loadConfig(config: Configuration,
                           onError: ProjectDeleteErrorConsumer) {
        // Uses CLEAN_LOAD_CONFIG and the registry given at construction.
        ConfiguratorLoader.openConfigurator(LoadMode.CLEAN_LOAD_CONFIG, subscriptions, config, onError)
    }
}
