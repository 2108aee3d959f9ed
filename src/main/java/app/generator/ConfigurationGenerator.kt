package app.generator

import app.configuration.ConfigurationScope
import app.configuration.flow.BaseController2
import com.talrerel.osmose.core.model.objects.runtime.Configuration
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow

/**
 * Generates the configurations of a [ConfigurationScope] from its starting configuration (or the
 * furniture's default one), through the generator's engine [BaseController2]: the themes of its
 * dressing, its modules pairings, or the accessories of its places then their shades, at most
 * [ConfigurationScope.limit] configurations.
 */
object ConfigurationGenerator {

    fun generate(scope: ConfigurationScope): Flow<Configuration> = flow {
        emitAll(BaseController2.resolveFlag(BaseController2(), scope, null, null, null, null, false, 0L))
    }
}
