package app.catalog2

import com.talrerel.osmose.core.model.objects.server.Furniture

/**
 * The filter of the furnitures a FurnitureSubscription emits: each furniture once (the first row
 * read for its id, since a furniture may sit in several of the asked categories), and, with
 * ONLY_DISPLAYABLE, only the displayable ones.
 */
class AdapterListener(
    val everSeen: MutableSet<Long>,
    val displayableRule: DisplayableFilter,
) : (Any?) -> Boolean {
    override fun invoke(item: Any?): Boolean {
        val furniture = item as Furniture
        if (!everSeen.add(furniture.id())) return false
        return displayableRule != DisplayableFilter.ONLY_DISPLAYABLE || furniture.isDisplayable
    }
}
