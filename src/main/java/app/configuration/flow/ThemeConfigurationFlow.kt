/*
 * Emits one configuration per dressing theme. It starts from the scope's configuration, or a newly
 * created one, and copies it for each theme. Each copy loads its theme, marks the theme's shades
 * displayed, is reported ready to the creator and is then emitted.
 */
package app.configuration.flow

import com.talrerel.osmose.core.model.objects.runtime.Configuration
import com.talrerel.osmose.core.model.utils.parts.PartsUtils
import app.configuration.ConfigurationScope
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.isActive

/**
 * Collector for dressing theme configurations.
 *
 * **Creates configurations for each theme in the dressing.**
 * Applies all shades from the theme to the configuration.
 */
class ThemeConfigurationFlow(
    private val params: ConfigurationScope,
) {

    suspend fun emitThemes(
        collector: FlowCollector<Configuration>,
    ) {
        val creator = params.creator
        // A new configuration is created from the scope's id and label only when the scope holds
        // none.
        val seed = params.configuration
            ?: creator.createConfiguration(params.id, params.label, null, true)

        val dressingId = seed.furniture().dressingId()
        // Without a dressing id nothing is emitted, not even the seed.
        if (dressingId == null) {
            return
        }

        for (theme in creator.dressingThemes(seed)) {
            // Checked before each theme, so cancellation stops between emits, never in the middle
            // of one.
            if (!currentCoroutineContext().isActive) {
                break
            }

            // Every theme starts from the seed, not from the previous theme's result.
            val configuration = seed.copy()
            configuration.themeInstance().loadFrom(theme)
            for (shade in PartsUtils.allShadesFromTheme(configuration, creator)) {
                configuration.storeDisplayedPart(shade, true)
            }
            // Readiness is reported before emit, so the creator sees each configuration before the
            // collector does.
            creator.onConfigurationReady(configuration)
            collector.emit(configuration)
        }
    }
}
