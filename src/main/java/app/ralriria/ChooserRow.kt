package app.ralriria

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.talrerel.osmose.android.seguin.R
import com.talrerel.osmose.core.model.application.Model
import com.talrerel.osmose.core.model.objects.runtime.DorraRenItem
import com.talrerel.osmose.core.model.objects.server.Photo
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.IFlexible
import eu.davidea.flexibleadapter.items.ISectionable
import eu.davidea.viewholders.FlexibleViewHolder
import listitems.AbstractSpecialItem

/**
 * One row of a leaf chooser (a part or a theme), under its section's [HeaderRow] when the chooser
 * groups its items; or, built from a size, the spacer row that ends a fullscreen chooser.
 */
class ChooserRow : AbstractSpecialItem, ISectionable<RecyclerView.ViewHolder, HeaderRow> {
    val owner: DorraRenFragment
    private var sectionHeader: HeaderRow?

    constructor(owner: DorraRenFragment, item: DorraRenItem, header: HeaderRow?) : super(item) {
        this.owner = owner
        this.sectionHeader = header
    }

    /** The spacer row: [size] pixels along the list, which scrolls horizontally when [horizontal]. */
    constructor(owner: DorraRenFragment, size: Int, horizontal: Boolean) : super(true, size, horizontal) {
        this.owner = owner
        this.sectionHeader = null
    }

    val item: DorraRenItem
        get() = content() as DorraRenItem

    override fun getHeader(): HeaderRow? = sectionHeader

    override fun setHeader(header: HeaderRow?) {
        sectionHeader = header
    }

    override fun getLayoutResInternal(): Int = R.layout.item_part_chooser_item

    override fun createEmptyViewHolderInternal(adapter: FlexibleAdapter<IFlexible<*>>, view: View): FlexibleViewHolder =
        BlankViewHolder(view, adapter)

    override fun createViewHolderInternal(adapter: FlexibleAdapter<IFlexible<*>>, view: View): FlexibleViewHolder =
        DorraRenViewHolder(view, item.type(), adapter, owner.singleSelection, owner.photoLoaded)

    override fun bindViewHolderInternal(
        adapter: FlexibleAdapter<IFlexible<*>>,
        holder: FlexibleViewHolder,
        position: Int,
        payloads: MutableList<Any>
    ) {
        owner.removePendingChange(position)
        val rowHolder = holder as DorraRenViewHolder
        val item = item
        val photo: Photo? = when (item.type()) {
            DorraRenItem.DorraRenItemType.PART_ITEM -> item.part()?.photo()
            DorraRenItem.DorraRenItemType.THEME_ITEM -> item.theme()?.photo()
            else -> null
        }
        rowHolder.titleView.text = item.name()
        rowHolder.subtitleView?.visibility = View.GONE
        rowHolder.loadingView?.visibility = View.GONE
        // The delete button shows on the selected row only, when the chooser allows it.
        val selected = adapter.isSelected(position)
        rowHolder.itemView.isActivated = selected
        rowHolder.deleteButton?.visibility =
            if (selected && owner.deleteButtonEnabled) View.VISIBLE else View.GONE
        val photoPath = photo?.asDocument()?.let { Model.files().filePathOrUrl(it) }
        PhotoPathBinder(photoPath, owner)(rowHolder.photoView)
    }
}
