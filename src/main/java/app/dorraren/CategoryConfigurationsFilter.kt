/*
 * Narrows the category configurations to the single one whose part category id equals the store's
 * shade category id, and returns all of them when no shade category is set or none matches.
 */
package app.dorraren

import com.talrerel.osmose.core.model.objects.server.parts.categories.PartCategory

internal class CategoryConfigurationsFilter(configurations: Map<*, DorraRenCategory>) : (ControllerOperation) -> Collection<DorraRenCategory> {
    private val configurations: Map<*, DorraRenCategory> = configurations
    override fun invoke(controller: ControllerOperation): Collection<DorraRenCategory> {
        val id: PartCategory = controller.configurationStore.shadeCategory ?: return this.configurations.values
        for (c in this.configurations.values) {
            // The first match in map iteration order wins; entries without a part category are
            // skipped.
            if (c.partCategory() != null && c.partCategory()!!.id == id.id) {
                return listOf(c)
            }
        }
        return this.configurations.values
    }
}
