package loader

import app.configuration.ConfigurationScope
import app.generator.ConfigurationGenerator
import com.talrerel.osmose.core.model.objects.runtime.Configuration
import kotlinx.coroutines.flow.toList

/** Loads the configurations that a scope generates. */
object ConfigurationLoader {
    /** Every configuration [scope] generates, in order. */
    suspend fun load(scope: ConfigurationScope): List<Configuration> = ConfigurationGenerator.generate(scope).toList()
}
