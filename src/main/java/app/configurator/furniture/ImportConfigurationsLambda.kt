/*
 * Emits one configuration per call, taken from the front of the import's pending list. Load
 * failures go to onError rather than escaping.
 */
package app.configurator.furniture

import com.talrerel.osmose.core.model.objects.runtime.Configuration
import com.talrerel.osmose.core.model.objects.runtime.configurationconverter.ConfigurationConverter
import priroza.CreatorHolder
import kotlinx.coroutines.flow.FlowCollector

class ImportConfigurationsLambda constructor(
        private val `$this_importConfiguration`: ConfigurationImport,
        private val `$onError`: (Throwable) -> Unit) : suspend (FlowCollector<Configuration>) -> Unit {
    override suspend fun invoke(`$this$flow`: FlowCollector<Configuration>) {
        // This call sits outside the try, so an empty pending list throws straight to the caller
        // and never reaches onError.
        val next = `$this_importConfiguration`.pending.removeAt(0)
        try {
            val configuration = ConfigurationConverter.readConfigurationId(next.configurationId,
                    CreatorHolder.getPlainCreatorDefault(), false)
            // Without an outputName, the export name is reference plus index; reference "ABC" with
            // index 3 gives "ABC_3".
            configuration.exportName = next.outputName ?: (configuration.reference() + "_" + next.index)
            `$this$flow`.emit(configuration)
        } catch (e: Throwable) {
            // The id is kept in the message, and the entry emits nothing. An exception thrown
            // downstream during emit also lands here.
            `$onError`(IllegalArgumentException("Could not load configuration id: ${next.configurationId}", e))
        }
    }
}
