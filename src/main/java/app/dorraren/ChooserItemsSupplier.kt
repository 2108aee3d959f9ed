/*
 * Builds chooser item lists for one target list through the ItemChooser, using that target's
 * chooser configuration.
 */
package app.dorraren

class ChooserItemsSupplier(private val presenter: ItemChooser, private val target: ChooserItemList) : () -> List<ChooserItemList> {
    override fun invoke(): List<ChooserItemList> {
        val holder = target.chooserConfiguration
        val instances = listOf(target)
        return presenter.buildItems(holder, instances)
    }
}
