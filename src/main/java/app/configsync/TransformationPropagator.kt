/*
 * Copies the reference configuration's transformations onto a given configuration when both have
 * the same transformation flag and the very same support object, compared by identity rather than
 * equals. It then sets the selection's state to replace configurations with transformations;
 * otherwise it does nothing.
 */
package app.configsync

import app.configuration.selection.ConfigurationSelection
import app.configuration.selection.LoadMode
import com.talrerel.osmose.core.model.objects.runtime.Configuration

internal class TransformationPropagator(
    private val reference: Configuration,
    private val presenter: ConfigurationSelection
) : (Configuration) -> Unit {
    override fun invoke(uniqueConfiguration: Configuration) {
        if (uniqueConfiguration.structure().transformationFlag() == reference.structure().transformationFlag()
            && uniqueConfiguration.structure().support() === reference.structure().support()) {
            uniqueConfiguration.setTransformations(reference.transformations())
            presenter.state = LoadMode.REPLACE_CONFIGURATIONS_WITH_TRANSFORMATIONS
        }
    }
}
