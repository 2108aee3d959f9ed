/*
 * Function object that forwards each received Configuration unchanged to the host's
 * applyConfiguration.
 */
package app.home

import com.talrerel.osmose.core.model.objects.runtime.Configuration

internal class ApplyConfigurationTask(val host: CatalogFragmentState) : (Configuration) -> Unit {
    override fun invoke(finalConfiguration: Configuration) {
        host.applyConfiguration(finalConfiguration)
    }
}
