/*
 * Click handler that casts the presenter to CatalogFragmentState and applies the stored
 * configuration with false, the VISUALIZE end action and an ApplyConfigurationTask bound to that
 * state; a presenter of another type throws ClassCastException.
 */
package app.furniture

import android.view.View
import app.catalog.Startable
import app.home.ApplyConfigurationTask
import app.home.CatalogFragmentState
import app.model.listing.ParametricEndAction
import com.talrerel.osmose.core.model.objects.runtime.Configuration

internal class ConfigurationVisualizeAction(private val presenter: Startable, private val configuration: Configuration) :
    (
    View,
) -> Unit {
    override fun invoke(view: View) {
        val state = presenter as CatalogFragmentState
        state.applyConfiguration(configuration, false, ParametricEndAction.VISUALIZE, ApplyConfigurationTask(state))
    }
}
