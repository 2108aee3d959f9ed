/*
 * Builds a PartsLoadRequest for partId with no part and otherItem as the chooser item. It then
 * asks the model to load parts, using a shade loader bound to that request and an empty item list.
 */
package app.configurator.actions

import com.talrerel.osmose.core.model.objects.runtime.DorraRenItem
import m4.PartsLoadRequest
import app.dorraren.ControllerOperation

internal class LoadPartAction(
    private val partId: Long,
    private val item: DorraRenItem?,
    private val otherItem: DorraRenItem?,
    private val model: ConfiguratorModel
) :
    (ControllerOperation) -> Unit {
    override fun invoke(controller: ControllerOperation) {
        val alreadyLoading = PartsLoadRequest(controller, partId)
        alreadyLoading.run {
            // The single callback shows the tabs for item when one is given; when item is null it
            // runs clear() instead.
            callbacks = arrayOf<Runnable?>(
                if (item != null) Runnable { controller.displayTabs(partId, item) }
                else Runnable { clear() }
            )
            part = null
            chooserItem = otherItem
        }
        val shadesLoader = LoadShadesAction(alreadyLoading)
        val modelConsumer = emptyList<DorraRenItem>()
        model.loadParts(controller, alreadyLoading, shadesLoader, modelConsumer)
    }
}
