/*
 * Finds a shade part in the root configuration for each instance of each of the chooser's groups.
 * If no item list has the group's priority, it adds a plain item carrying that priority. Otherwise
 * it adds the list's items for the part's id and its compatibility target. Results go into the
 * shared items list.
 */
package app.dorraren

import com.talrerel.osmose.core.model.enums.enums_3d.ConfigurationPartType
import com.talrerel.osmose.core.model.objects.runtime.DorraRenItem

class ShadeItemsCollector(private val configurationHolder: ChooserConfiguration, private val presenter: ItemChooser, private val instances: List<ChooserItemList>, private val items: MutableList<DorraRenItem>) :
  (ChooserPresenter) -> Unit {
  override operator fun invoke(controller: ChooserPresenter) {
    // If the root configuration is not in the selection, nothing is added.
    val configuration = controller.state.selection.findConfiguration(configurationHolder.root.id) ?: return
    val instancesById = presenter.mapByPriority(instances)
    for (instanceGroup in configurationHolder.groups) {
      for (instance in instanceGroup.instances) {
        val part = controller.state.findPart(configuration.instanceId(), instance, ConfigurationPartType.shade, true)
        // Instances with no shade part in this configuration add nothing.
        if (part != null) {
          instancesById[instanceGroup.priority].let { instances ->
            when (instances) {
              null -> items += DorraRenItem(instanceGroup.priority, part)
              else -> items += presenter.collectPartItems(instances, part.id(), part.relationship().compatibility().targetId)
            }
          }
        }
      }
    }
  }
}
