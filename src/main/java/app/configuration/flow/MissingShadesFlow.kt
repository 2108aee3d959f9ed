/*
 * Adds the shades a configuration lacks, then either rebuilds it through the configuration flow or
 * passes it on as a single-item flow.
 */
package app.configuration.flow

import com.talrerel.osmose.core.model.objects.runtime.Configuration
import com.talrerel.osmose.core.model.utils.parts.PartsUtils
import app.configuration.ConfigurationScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf

/**
 * Shade preparation step.
 *
 * If shades are needed, the flow recurses with shade-driven parts.
 */
class MissingShadesFlow(
    private val includeShades: Boolean,
    private val params: ConfigurationScope,
    private val helper: BaseController2,
) {
    suspend operator fun invoke(
        configuration: Configuration,
    ): Flow<Configuration> {
        // When the constructor flag is set, the configuration is emitted untouched, with no shades
        // added.
        if (includeShades) {
            return flowOf(configuration)
        }
        // Missing shades are stored on the same instance, so both branches below see them.
        val missingShades = PartsUtils.missingShades(configuration, params.shades)
        for (shade in missingShades) {
            configuration.storeDisplayedPart(shade, true)
        }
        return if (params.options.includeShades) {
            // Rebuilds from the now shade-filled configuration with three null arguments, false
            // and a zero counter.
            BaseController2.buildConfigurationFlow(
                helper,
                params,
                configuration,
                null,
                null,
                null,
                false,
                0L,
            )
        } else {
            flowOf(configuration)
        }
    }
}
