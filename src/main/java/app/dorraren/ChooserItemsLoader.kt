package app.dorraren

import com.talrerel.osmose.core.model.objects.runtime.DorraRenItem

/**
 * For a [ChooserItemList], load the items provided by the [ItemChooser], and return them.
 */
class ChooserItemsLoader(private val chooser: ItemChooser, private val target: ChooserItemList) : () -> List<DorraRenItem> {
    /**
     * The target is passed as the only instance, and the action is given the result list to fill.
     */
    override fun invoke(): List<DorraRenItem> {
        val config = target.chooserConfiguration
        val instances = listOf(target)
        val items = mutableListOf<DorraRenItem>()
        // Whatever the action has added to items by the time perform returns is what gets
        // returned.
        chooser.perform(AccessoryChooserItemsAction(config, chooser, instances, items))
        return items
    }
}
