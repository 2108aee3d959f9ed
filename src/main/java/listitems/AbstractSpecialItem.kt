/*
 * Base for FlexibleAdapter list items of three kinds: header and footer spacers of a fixed size,
 * and OTHER items that carry Comparable content. A spacer gets a fixed layout and an empty view
 * holder, and at bind time its size is written into the view's layout params. An OTHER item hands
 * layout, holder creation and binding to the subclass's Internal methods. compareTo puts headers
 * first and footers last and orders the rest by content, while equals and hashCode use type,
 * content and size together.
 */
package listitems

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.IFlexible
import y5.HashUtils
import eu.davidea.viewholders.FlexibleViewHolder as CameraViewHolder
import com.talrerel.osmose.android.seguin.R

abstract class AbstractSpecialItem :
    RawFlexibleItem<RecyclerView.ViewHolder>,
    ListItem<RecyclerView.ViewHolder> {
    /**
     * Chooses the branch taken in binding, holder creation, layout choice and ordering.
     */
    internal val type: ItemType
    /**
     * Null for headers and footers; only the OTHER constructor sets it.
     */
    @JvmField
    internal val content: Comparable<*>?
    private val specialItemSize: Int
    /**
     * When true, the size is applied as the width and the height fills the parent; otherwise the
     * reverse.
     */
    private val isHorizontalScroll: Boolean

    @Suppress("SameParameterValue")
    protected constructor(
        isFooter: Boolean,
        specialItemSize: Int,
        isHorizontalScroll: Boolean = false
    ) : this(
        if (isFooter) ItemType.FOOTER else ItemType.HEADER,
        null,
        specialItemSize,
        isHorizontalScroll
    )

    @Suppress("MemberVisibilityCanBePrivate", "UNCHECKED_CAST")
    private constructor(
        type: ItemType,
        comparable: Comparable<*>?,
        specialItemSize: Int,
        isHorizontalScroll: Boolean
    ) {
        this.type = type
        this.specialItemSize = specialItemSize
        this.isHorizontalScroll = isHorizontalScroll
        // content() casts it unchecked, so that it compares against any other item's content; a
        // content of a different Comparable type fails only at compareTo.
        content = comparable
        // Special items start out neither draggable nor swipeable.
        this.isDraggable = false
        this.isSwipeable = false
    }

    /**
     * OTHER items get size 0, so size never tells two of them apart in equals.
     */
    protected constructor(content: Comparable<*>) : this(ItemType.OTHER, content, 0, false)

    override fun bindViewHolder(
        adapter: FlexibleAdapter<IFlexible<*>>,
        holder: RecyclerView.ViewHolder,
        position: Int,
        payloads: MutableList<Any>
    ) {
        val cameraViewHolder = holder as CameraViewHolder
        when (type) {
            ItemType.FOOTER, ItemType.HEADER -> {
                val layoutParams = cameraViewHolder.itemView.layoutParams
                if (isHorizontalScroll) {
                    // -1 is MATCH_PARENT; for example, size 48 in a horizontal list gives width 48
                    // and full height.
                    layoutParams.height = -1
                    layoutParams.width = specialItemSize
                } else {
                    layoutParams.height = specialItemSize
                    layoutParams.width = -1
                }
                // Assigning the params back makes the view lay out again with the new size.
                cameraViewHolder.itemView.layoutParams = layoutParams
            }

            ItemType.OTHER ->
                this.bindViewHolderInternal(adapter, cameraViewHolder, position, payloads)
        }
    }

    protected abstract fun bindViewHolderInternal(
        adapter: FlexibleAdapter<IFlexible<*>>,
        holder: CameraViewHolder,
        position: Int,
        payloads: MutableList<Any>
    )

    // Headers sort before everything else, footers after everything else.
    override fun compareTo(other: Any): Int {
        // Throws ClassCastException if other is not a ListItem.
        val listItem = other as ListItem<*>
        val otherType = listItem.type()
        val thisType = this.type
        if (thisType == otherType) {
            if (thisType == ItemType.OTHER) {
                // content() on this item throws if its content is null.
                return content().compareTo(listItem.content())
            }
            return 0
        } else if (thisType == ItemType.HEADER) {
            return -1
        } else if (thisType == ItemType.FOOTER) {
            return 1
        } else if (listItem.type() == ItemType.HEADER) {
            return 1
        } else if (listItem.type() == ItemType.FOOTER) {
            return -1
        } else {
            return 0
        }
    }

    /**
     * Throws NullPointerException for headers and footers, whose content is null.
     */
    final override fun content(): Comparable<Any> = content!! as Comparable<Any>

    override fun createViewHolder(
        view: View,
        adapter: FlexibleAdapter<IFlexible<*>>
    ): RecyclerView.ViewHolder? = when (type) {
        // Headers and footers only need an empty holder, which bindViewHolder sizes later.
        ItemType.FOOTER, ItemType.HEADER -> createEmptyViewHolderInternal(adapter, view)
        ItemType.OTHER -> this.createViewHolderInternal(adapter, view)
    }

    protected abstract fun createEmptyViewHolderInternal(
        adapter: FlexibleAdapter<IFlexible<*>>,
        view: View
    ): CameraViewHolder?

    protected abstract fun createViewHolderInternal(
        adapter: FlexibleAdapter<IFlexible<*>>,
        view: View
    ): CameraViewHolder?

    final override fun equals(other: Any?): Boolean {
        try {
            if (other !is AbstractSpecialItem) {
                return false
            }
            val oo = other
            // Compares type, then content, then size, and stops at the first difference.
            return if (!HashUtils.areEqual(this.type, oo.type)) {
                false
            } else if (!HashUtils.areEqual(this.content, oo.content)) {
                false
            } else HashUtils.areEqual(this.specialItemSize, oo.specialItemSize)
        } catch (e: ClassCastException) {
            return false
        }
    }

    final override fun type(): ItemType = this.type

    final override fun getLayoutRes(): Int = when (type) {
        ItemType.HEADER -> R.layout.utils_list_header
        ItemType.FOOTER -> R.layout.utils_list_footer
        ItemType.OTHER -> getLayoutResInternal()
    }

    abstract fun getLayoutResInternal(): Int

    /**
     * Combines the same three fields that equals compares, in the same order.
     */
    final override fun hashCode(): Int {
        var result = 0
        result = HashUtils.combine(result, this.type)
        result = HashUtils.combine(result, this.content)
        result = HashUtils.combine(result, this.specialItemSize)
        return result
    }
}
