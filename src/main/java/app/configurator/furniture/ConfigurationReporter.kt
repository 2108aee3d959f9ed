/*
 * Turns each value received from upstream into one ConfigurationReport, filled in detailed or
 * plain form according to the options, and passes it on to the delegate collector.
 */
package app.configurator.furniture

import com.talrerel.osmose.core.model.objects.runtime.Configuration
import com.talrerel.osmose.core.model.objects.runtime.ConfigurationReport
import kotlinx.coroutines.flow.FlowCollector

/**
 * Generate reports from loaded [Configuration]s.
 * @property delegate Collector which receives the generated [ConfigurationReport]s.
 */
class ConfigurationReporter(
    private val delegate: FlowCollector<Any?>,
    private val options: ReportOptions,
    private val includeData: Boolean,
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        // A value that is not a Configuration throws ClassCastException, so nothing is emitted for
        // it.
        val configuration = value as Configuration
        val report = ConfigurationReport(configuration)
        if (options.isDetailed) {
            report.generateData(
                AccessoryTransform.INSTANCE,
                ShadeTransform.INSTANCE,
                includeData,
            )
        } else {
            report.generateData(null, null, includeData)
        }
        delegate.emit(report)
    }
}
