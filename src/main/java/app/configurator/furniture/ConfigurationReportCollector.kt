package app.configurator.furniture

import app.configuration.ConfigurationLocation
import app.configuration.ConfigurationScopeBuilder
import app.configuration.OptionCategory
import app.generator.ConfigurationGenerator
import com.talrerel.osmose.core.model.objects.runtime.Configuration
import com.talrerel.osmose.core.model.objects.runtime.ConfigurationReport
import priroza.CreatorHolder
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.reduce

class ConfigurationReportCollector constructor(
        private val `$options`: ProductScope,
        private val `$this_collectReports`: ConfigurationService,
        private val `$logDetails`: Boolean) : FlowCollector<Configuration> {
    override suspend fun emit(value: Configuration) {
        // Merges the reports over all locations into one and appends it as CSV to the output
        val scope = ConfigurationScopeBuilder(value.requireCatalog().id, value.furniture().internalReference(), null,
                OptionCategory.POSSIBILITIES, CreatorHolder.getPlainCreatorDefault(), CreatorHolder.getPlainCreator())
        // All locations are generated, so the reduced report spans every location.
        scope.restrictTo(ConfigurationLocation.ALL_LOCATIONS)
        val report = ConfigurationReportFlow(ConfigurationGenerator.generate(scope), `$options`, `$logDetails`)
                .reduce { report, other -> (report as ConfigurationReport).apply { merge(other as ConfigurationReport) } } as ConfigurationReport
        // The third flag is true only when no output file is configured.
        val csv = ConfigurationReport.toCSV(report, `$options`.isDetailed, (`$this_collectReports`.outputFile == null), `$logDetails`)
        // Every emitted configuration appends its own CSV block to the same output.
        `$this_collectReports`.openOutput().append(csv)
    }

    /** Appends the report of [value] to the output, as [emit] does; with no value nothing is written. */
    suspend fun writeReport(value: Configuration?) {
        if (value != null) emit(value)
    }
}
