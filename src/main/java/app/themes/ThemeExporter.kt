package app.themes

import app.configuration.ConfigurationScope
import com.talrerel.osmose.core.model.objects.runtime.Configuration
import loader.ConfigurationLoader

/**
 * Exports the themes of a furniture: one configuration per theme of its dressing, each dressed with
 * the theme's shades (a scope of the THEMES category).
 */
object ThemeExporter {

    suspend fun export(scope: ConfigurationScope): List<Configuration> = ConfigurationLoader.load(scope)
}
