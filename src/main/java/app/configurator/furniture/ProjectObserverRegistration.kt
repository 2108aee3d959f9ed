package app.configurator.furniture

import app.dorraren.ControllerOperation
import com.talrerel.osmose.core.model.objects.runtime.Project

/**
 * Wrapper for project observer registration.
 */
class ProjectObserverRegistration(
    private val project: Project,
    private val controller: ConfigurationService,
    private val context: ControllerOperation,
) : () -> cf.i_2 {
    /**
     * Builds the observer with the load and confirmation handlers, hands it to result.g, and
     * returns that same instance.
     */
    override fun invoke(): cf.i_2 {
        val result = ue.a0_2.d(project)
        val observer = cf.i_2(
            0,
            ProjectLoadHandler(controller, context),
            ConfirmationClickListener(controller),
        )
        result.g(observer)
        return observer
    }
}
