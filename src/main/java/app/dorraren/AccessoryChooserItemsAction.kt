/*
 * Builds chooser items for the accessories of the configuration named by the request's instance
 * id. It walks the request's groups, and each group's instances, in order. For each instance it
 * asks the configuration store for an accessory part and stops at the first hit. That part becomes
 * the chooser items ConfigurationManager derives for its section. When the group's section id is
 * not in the map built from partInstances, it becomes a single DorraRenItem instead.
 */
package app.dorraren

import com.talrerel.osmose.core.model.enums.enums_3d.ConfigurationPartType
import com.talrerel.osmose.core.model.interfaces.parts.PartInstance
import com.talrerel.osmose.core.model.objects.runtime.DorraRenItem
import com.talrerel.osmose.core.model.objects.server.BasePart

class AccessoryChooserItemsAction(
    private val request: ShadeSelection,
    private val helper: ConfigurationManager,
    private val partInstances: List<*>,
    private val chooserItems: MutableList<in DorraRenItem>,
) : (ControllerOperation) -> Any? {
    override fun invoke(controller: ControllerOperation): Any? {
        val selection = controller.configurationStore.selection
        val findConfiguration = selection.findConfiguration(request.options.instanceId)
        // Declared outside both loops so that the outer loop can tell whether the inner one found
        // a part.
        var part: BasePart? = null
        if (findConfiguration != null) {
            val sections = ConfigurationManager.sectionsById(helper, partInstances)
            // Only the first accessory part found is turned into chooser items
            for (group in request.groups) {
                for (instance in group.instances) {
                    part =
                        controller.configurationStore
                            .findPart(
                                findConfiguration.instanceId(),
                                instance,
                                ConfigurationPartType.accessory,
                                true,
                            )
                    if (part == null) {
                        continue
                    }
                    val sectionData = sections[group.sectionId]
                    if (sectionData == null) {
                        chooserItems.add(DorraRenItem(group.sectionId, part))
                    } else {
                        chooserItems.addAll(
                            ConfigurationManager.chooserItemsFor(
                                helper,
                                sectionData,
                                part.id(),
                                part.relationship().compatibility().targetId,
                            ),
                        )
                    }
                    // Example: take group A with instances x and y, then group B. If x has no
                    // accessory part but y does, y's items are added and B is never searched.
                    break
                }
                if (part != null) {
                    break
                }
            }
            // Unit means the configuration was found, even when no group yielded a part and
            // nothing was added; null means no configuration matched.
            return Unit
        }
        return null
    }
}
