/*
 * Exports the themes of a configuration. It builds a ConfigurationScope from the furniture's
 * catalog id and internal reference, the THEMES category and both creators from CreatorHolder,
 * then returns what ThemeExporter.export gives.
 */
package app.configurator.furniture

import app.configuration.ConfigurationScope
import app.configuration.OptionCategory
import app.themes.ThemeExporter
import com.talrerel.osmose.core.model.objects.runtime.Configuration
import com.talrerel.osmose.core.model.objects.server.Furniture
import priroza.CreatorHolder

suspend fun exportTheme(configuration: Configuration, furniture: Furniture) =
  ThemeExporter.export(
    ConfigurationScope(
      furniture.catalog().id,
      furniture.internalReference(),
      configuration,
      OptionCategory.THEMES,
      CreatorHolder.getPlainCreatorDefault(),
      CreatorHolder.getPlainCreator()
    )
  )
