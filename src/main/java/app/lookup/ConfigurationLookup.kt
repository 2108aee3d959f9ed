package app.lookup

import app.configuration.ConfigurationScope
import app.generator.ConfigurationGenerator
import com.talrerel.osmose.core.model.objects.runtime.Configuration
import kotlinx.coroutines.flow.firstOrNull

/** Looks for a configuration among those a scope generates. */
object ConfigurationLookup {
    /** The first configuration [scope] generates, or null when it generates none. */
    suspend fun search(scope: ConfigurationScope): Configuration? = ConfigurationGenerator.generate(scope).firstOrNull()
}
