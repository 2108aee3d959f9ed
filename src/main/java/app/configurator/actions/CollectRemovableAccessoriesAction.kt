/*
 * Builds the list of parts that a removal request takes out of the model, and removes them. The
 * requested part is included unless keepSelection is set. If that part is an accessory, the
 * accessories that PartsUtils picks for removal on it are added as well. Every listed part then
 * goes to request.model.removePart, and the same list is returned.
 */
package app.configurator.actions

import app.data.DataLayer
import com.talrerel.osmose.core.model.enums.enums_3d.ConfigurationPartType
import com.talrerel.osmose.core.model.interfaces.parts.FurniturePart
import com.talrerel.osmose.core.model.objects.runtime.Configuration
import com.talrerel.osmose.core.model.objects.server.Accessory
import com.talrerel.osmose.core.model.objects.server.BasePart
import com.talrerel.osmose.core.model.utils.parts.PartsUtils
import m4.PartRemovalRequest
import app.dorraren.ControllerOperation

internal class CollectRemovableAccessoriesAction(
  private val request: PartRemovalRequest,
  private val controller: ControllerOperation
) : () -> List<BasePart?> {

  override fun invoke(): List<BasePart?> {
    val unloadedParts = ArrayList<BasePart?>()
    val requestPart = request.part
    // With keepSelection true, only the dependent accessories are removed; the requested part
    // itself stays.
    if (!request.keepSelection && requestPart != null) {
      unloadedParts.add(requestPart)
    }

    val part: FurniturePart? = request.part
    val partType = part?.partType()
    if (partType == ConfigurationPartType.ACCESSORY) {
      // Read the furniture list.
      DataLayer.getFurnitureData()

      // Collect the parts to remove.
      val unloadedPart = request.part!!
      val selfExceptions = request.exceptions
      val currentPartChecker = ChooserCheck(controller)
      val config: Configuration = request.target
      // A part whose partType() is ACCESSORY but which is not an Accessory instance throws
      // IllegalArgumentException before anything is removed.
      if (unloadedPart !is Accessory) {
        throw IllegalArgumentException("Unsupported part type for item unloading : " + unloadedPart.partType())
      }
      val removedAccessories: List<Accessory> = PartsUtils.accessoriesToRemoveOnAccessoryLoad(
        config, unloadedPart, null, selfExceptions, currentPartChecker
      )
      unloadedParts.addAll(removedAccessories as Collection<BasePart?>)
    }

    // Remove the parts!
    for (unloadedPart in unloadedParts) {
      request.model.removePart(unloadedPart as BasePart)
    }
    return unloadedParts
  }

}
