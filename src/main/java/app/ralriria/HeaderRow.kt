package app.ralriria

import android.view.View
import com.talrerel.osmose.android.seguin.R
import com.talrerel.osmose.core.model.objects.runtime.DorraRenItem
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.AbstractHeaderItem
import eu.davidea.flexibleadapter.items.IFlexible
import listitems.ItemType
import listitems.ListItem

/** The holder the chooser finds at a section's position: that section's header row. */
typealias ChooserItemHolder = HeaderRow

/**
 * The header row of one section of a leaf chooser (the springboard of shades): its part category
 * name, spanning every column. [header] is the section's header item.
 */
class HeaderRow(
    val owner: DorraRenFragment,
    val header: DorraRenItem
) : AbstractHeaderItem<DorraRenViewHolder>(), ListItem<DorraRenViewHolder> {

    override fun getLayoutRes(): Int = R.layout.item_part_chooser_header_light

    override fun createViewHolder(view: View, adapter: FlexibleAdapter<IFlexible<*>>): DorraRenViewHolder =
        DorraRenViewHolder(view, DorraRenItem.DorraRenItemType.HEADER, adapter, owner.singleSelection, owner.photoLoaded)

    override fun bindViewHolder(
        adapter: FlexibleAdapter<IFlexible<*>>,
        holder: DorraRenViewHolder,
        position: Int,
        payloads: MutableList<Any>
    ) {
        holder.titleView.text = header.name()
    }

    override fun type(): ItemType = ItemType.OTHER

    @Suppress("UNCHECKED_CAST")
    override fun content(): Comparable<Any> = header as Comparable<Any>

    override fun compareTo(other: Any): Int = content().compareTo((other as ListItem<*>).content())

    override fun equals(other: Any?): Boolean = other is HeaderRow && other.header == header

    override fun hashCode(): Int = header.hashCode()
}
