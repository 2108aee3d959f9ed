package app.projects

import app.configsync.GetPathProvider
import app.configsync.MiniConfigMapper
import app.configsync.ServiceCalls
import app.configsync.ServiceEndpoint
import com.talrerel.osmose.core.model.application.Model
import com.talrerel.osmose.core.model.objects.runtime.Configuration
import com.talrerel.osmose.core.model.objects.runtime.configurationconverter.ConfigurationConverter
import data.holders.StringResource
import java.io.IOException

/**
 * Opens the configurations that users share by project code.
 */
class ProjectRepository private constructor() {

    /**
     * Asks the mini-config service what the code stands for, which also selects the code's
     * catalog, and builds that configuration: from its configuration id when the code has one, or
     * else the default configuration of its product reference. A failure to reach the service is
     * thrown as StringResource; any other failure (unknown code, unknown product) as it is.
     */
    suspend fun loadEntityByProjectCode(projectCode: String): Configuration {
        val miniConfigId = try {
            ServiceCalls.sendGetRequest(ServiceEndpoint.MINI_CONFIG, GetPathProvider(projectCode), MiniConfigMapper)
        } catch (e: Exception) {
            if (generateSequence<Throwable>(e) { it.cause }.any { it is IOException }) {
                throw StringResource(e.message)
            }
            throw e
        }
        val creator = Model.controller().defaultPriroZa()
        return if (miniConfigId.startsWith("F")) {
            ConfigurationConverter.readConfigurationId(miniConfigId, creator, false)
        } else {
            creator.createConfiguration(null, miniConfigId, null, false)
        }
    }

    companion object {
        @JvmStatic
        val instance = ProjectRepository()
    }
}
