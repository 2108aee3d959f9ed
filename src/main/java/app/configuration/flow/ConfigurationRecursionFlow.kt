/*
 * Binds a controller, a scope, shade and part maps and accessory ids once, so each later call only
 * supplies a configuration and a counter and continues the configuration flow with all of them.
 */
package app.configuration.flow

import com.talrerel.osmose.core.model.objects.runtime.Configuration
import com.talrerel.osmose.core.model.objects.server.BasePart
import com.talrerel.osmose.core.model.objects.server.BaseTarget
import app.configuration.ConfigurationScope
import kotlinx.coroutines.flow.Flow

// Simple flow adapters ---------------------------------------------------------------------------

class ConfigurationRecursionFlow(
    private val helper: BaseController2,
    private val params: ConfigurationScope,
    private val shades: Map<BaseTarget, BasePart>,
    private val accessories: Set<Long>,
    private val parts: Map<BaseTarget, BasePart>,
) {
    suspend operator fun invoke(
        configuration: Configuration,
        counter: Long,
    ): Flow<Configuration> {
        // Arguments go in the order continueConfigurationFlow takes them, shades before
        // accessories and parts, with the literal true always passed and the caller's counter
        // unchanged.
        return BaseController2.continueConfigurationFlow(
            helper,
            params,
            configuration,
            shades,
            accessories,
            parts,
            true,
            counter,
        )
    }
}
