/*
 * Delivers an already loaded project to the service's load handler through a single-value RxJava
 * source and returns the subscribed observer.
 */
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
) : () -> io.reactivex.rxjava3.internal.observers.ConsumerSingleObserver<*> {
    override fun invoke(): io.reactivex.rxjava3.internal.observers.ConsumerSingleObserver<*> {
        // Single.just emits the project synchronously on subscribe, so the load handler has run
        // before invoke returns; the second consumer only receives errors.
        val result = io.reactivex.rxjava3.core.Single.just(project)
        val observer = io.reactivex.rxjava3.internal.observers.ConsumerSingleObserver(
            ProjectLoadHandler(controller, context),
            ConfirmationClickListener(controller),
        )
        result.subscribe(observer)
        return observer
    }
}
