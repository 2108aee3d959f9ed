package listitems

import androidx.recyclerview.widget.RecyclerView
import eu.davidea.flexibleadapter.items.IFlexible

/**
 * An item of the app's lists: a header or footer spacer, or a content item ordered and compared by
 * its content.
 */
interface ListItem<VH : RecyclerView.ViewHolder> : IFlexible<VH>, Comparable<Any> {
    fun type(): ItemType

    /**
     * The content of a content item; headers and footers have none.
     */
    fun content(): Comparable<Any>

    companion object {
        /** The [items] of a list in their order, or last first when [reversed]. */
        @JvmStatic
        fun <T> of(items: List<T>, reversed: Boolean): List<T> = if (reversed) items.asReversed() else items
    }
}
