/*
 * Runs a SaveCartItemsAction inside the storage's transaction and returns the project the action
 * left in the shared reference; drawingsTransfer becomes the action's replace flag, and the result
 * stays null when no project had items.
 */
package cart.actions

import com.talrerel.osmose.core.model.objects.runtime.Project
import com.talrerel.osmose.core.model.objects.runtime.views.project.RecapViewsByProject
import kotlin.jvm.internal.Ref
import java.util.concurrent.Callable

internal class CartSaveCallable(
    private val callable: CartStorage,
    private val cartItems: List<RecapViewsByProject>,
    private val activeProject: Project?,
    private val drawingsTransfer: Boolean,
) : Callable<Project?> {

    override fun call(): Project? {
        val persistedProject = Ref.ObjectRef<Project?>()
        callable.runInTransaction(
            SaveCartItemsAction(cartItems, persistedProject, activeProject, drawingsTransfer, callable)
        )
        return persistedProject.element
    }
}
