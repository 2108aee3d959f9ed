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
}
