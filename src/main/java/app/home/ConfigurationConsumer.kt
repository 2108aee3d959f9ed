/*
 * Wraps a Configuration callback so each configuration it receives is passed to
 * CatalogFragmentState.handleConfiguration together with the captured owner.
 */
package app.home

import com.talrerel.osmose.core.model.objects.runtime.Configuration

private class ConfigurationConsumer(private val owner: CatalogFragmentState) : (Configuration) -> Unit {
    override fun invoke(finalConfiguration: Configuration) {
        CatalogFragmentState.handleConfiguration(owner, finalConfiguration)
    }
}
