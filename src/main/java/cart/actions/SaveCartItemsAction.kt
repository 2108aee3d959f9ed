/*
 * For each project with at least one item, saves the project, stores the finished save in the
 * shared reference, inserts one cart row per item and writes the new row ids back onto the items.
 * Before insertion each item's configuration id is replaced by the id of the project's
 * configuration with the same instance id, so every cart row points at the project's copy. The
 * reference ends with the result for the last non-empty project, or is left untouched when every
 * project is empty.
 */
package cart.actions

import app.data.projectData
import app.sqlquery.TableRows
import app.sqlquery.ValuesBuilder
import com.talrerel.osmose.core.model.objects.runtime.Configuration
import com.talrerel.osmose.core.model.objects.runtime.Project
import com.talrerel.osmose.core.model.objects.runtime.views.project.ProjectRecapView
import com.talrerel.osmose.core.model.objects.runtime.views.project.RecapViewsByProject
import kotlin.jvm.internal.Ref

/** Saves each project and inserts its items into the cart. */
class SaveCartItemsAction(
    private val recapViews: List<RecapViewsByProject>,
    private val projectHolder: Ref.ObjectRef<Project?>,
    private val targetProject: Project?,
    private val replace: Boolean,
    private val connectionOwner: CartStorage
) : () -> Unit {

    override fun invoke() {
        for (recapViewsByProject in recapViews) {
            val project: Project = recapViewsByProject.project()
            val items: List<ProjectRecapView> = recapViewsByProject.items()
            // Projects without items are neither saved nor added to the cart.
            if (items.isEmpty()) continue

            // The final saved project is the last one.
            projectData.save(project, false)
            // Overwritten on each pass, so only the last saved project is returned to the caller.
            projectHolder.element = projectData.saveFinishedProject(project, targetProject, replace)

            // Insert all items to cart.
            val cartItems = ArrayList<ValuesBuilder>(items.size)
            val rows = ArrayList<TableRows>(1)
            var i = 0
            val size = items.size
            while (i < size) {
                val item = items[i]
                val valuesBuilder = ValuesBuilder()
                val itemConfiguration: Configuration = item.configuration
                val localConfiguration: Configuration? =
                    project.getConfiguration(item.configuration.instanceId(), true)
                // Throws a NullPointerException when the project has no configuration with the
                // item's instance id.
                localConfiguration!!
                itemConfiguration.id = localConfiguration.id
                // Reads the id just copied from the project's configuration, not the item's former
                // id.
                valuesBuilder.longValues["configuration_id"] = item.configuration.id
                valuesBuilder.intValues["similarity_hashcode"] = item.hashCode()
                valuesBuilder.intValues["quantity"] = item.quantity
                valuesBuilder.longValues["linked_project"] = project.id()
                cartItems.add(valuesBuilder)
                i++
            }
            rows.add(TableRows("cart", cartItems))

            val cartItemIds = connectionOwner.connection.insertRows(rows)
            val size2 = items.size
            for (j in 0 until size2) {
                // Relies on insertRows returning one id per row in item order; items A and B
                // receive the ids at positions 0 and 1.
                items[j].setId(cartItemIds[j].toLong())
            }
        }
    }
}
