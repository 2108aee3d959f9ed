/*
 * Sectionable counterpart of AbstractSpecialItem: items are header or footer spacers of a fixed
 * size, or OTHER items with Comparable content under an optional section header passed to
 * AbstractSectionableItem. Binding casts the holder and routes to an overridable typed overload.
 * That overload sizes spacers or delegates to bindViewHolderInternal, and holder creation and
 * layout choice branch on type the same way. Unlike AbstractSpecialItem, content is a public
 * mutable var, and equals and hashCode ignore the size.
 */
package listitems

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.IFlexible
import y5.HashUtils
import eu.davidea.viewholders.FlexibleViewHolder as CameraViewHolder
import com.talrerel.osmose.android.seguin.R
import eu.davidea.flexibleadapter.items.AbstractSectionableItem
import eu.davidea.flexibleadapter.items.IHeader

abstract class SpecialItem :
    AbstractSectionableItem<RecyclerView.ViewHolder, IHeader<CameraViewHolder>>,
    ListItem<RecyclerView.ViewHolder> {
    /**
     * Fixed at construction; decides the branch taken in binding, creation, layout and ordering.
     */
    private val type: ItemType
    /**
     * Public and mutable, yet part of equals, hashCode and ordering. Changing it on an item
     * already held in a sorted or hashed collection changes its order and hash.
     */
    var content: Comparable<Any>?
    private val specialItemSize: Int
    /**
     * When true, the size becomes the width and the height fills the parent.
     */
    private val isHorizontalScroll: Boolean

    @Suppress("MemberVisibilityCanBePrivate", "SameParameterValue", "UNCHECKED_CAST")
    private constructor(
        type: ItemType,
        comparable: Comparable<*>?,
        itemListener: IHeader<CameraViewHolder>?,
        specialItemSize: Int,
        isHorizontalScroll: Boolean = false
    ) : super(itemListener) {
        this.type = type
        this.specialItemSize = specialItemSize
        this.isHorizontalScroll = isHorizontalScroll
        // This is an unchecked cast, so a Comparable of another type fails only when compareTo
        // runs.
        content = comparable as Comparable<Any>?
    }

    /**
     * OTHER items always have size 0.
     */
    protected constructor(content: Comparable<*>, itemListener: IHeader<CameraViewHolder>?)
        : this(ItemType.OTHER, content, itemListener, 0)

    /**
     * Spacers are built with no section header and no content.
     */
    protected constructor(@Suppress("SameParameterValue") specialItemSize: Int, isFooter: Boolean, isHorizontalScroll: Boolean)
        : this(if (isFooter) ItemType.FOOTER else ItemType.HEADER, null, null, specialItemSize, isHorizontalScroll)

    /**
     * Casts the holder and routes to the typed open overload, which subclasses may override.
     */
    override fun bindViewHolder(
        adapter: FlexibleAdapter<IFlexible<*>>,
        holder: RecyclerView.ViewHolder,
        position: Int,
        payloads: MutableList<Any>
    ) =
        this.bindViewHolder(adapter, holder as CameraViewHolder, position, payloads)

    open fun bindViewHolder(
        adapter: FlexibleAdapter<IFlexible<*>>,
        holder: CameraViewHolder,
        position: Int,
        payloads: MutableList<Any>
    ) {
        when (type) {
            ItemType.FOOTER, ItemType.HEADER -> {
                val layoutParams = holder.itemView.layoutParams
                if (isHorizontalScroll) {
                    // -1 is MATCH_PARENT; for example, a vertical list with size 24 gets height 24
                    // and full width.
                    layoutParams.height = -1
                    layoutParams.width = specialItemSize
                } else {
                    layoutParams.height = specialItemSize
                    layoutParams.width = -1
                }
                holder.itemView.layoutParams = layoutParams
            }
            ItemType.OTHER -> this.bindViewHolderInternal(adapter, holder, position, payloads)
        }
    }

    protected abstract fun bindViewHolderInternal(
        adapter: FlexibleAdapter<IFlexible<*>>?,
        holder: CameraViewHolder,
        position: Int,
        payloads: MutableList<Any>?
    )

    /**
     * Throws ClassCastException if other is not a ListItem.
     */
    override fun compareTo(other: Any): Int = this.compareTo(other as ListItem<*>)

    // Headers sort before everything else, footers after everything else.
    open fun compareTo(other: ListItem<*>): Int {
        val otherType = other.type()
        val thisType = this.type
        // === on enum constants works like ==, because each constant is a single instance.
        if (thisType === otherType) {
            return when (thisType) {
                ItemType.OTHER -> {
                    // Throws NullPointerException if content was set to null.
                    content!!.compareTo(other.content())
                }
                else -> 0
            }
        } else if (thisType === ItemType.HEADER) {
            return -1
        } else if (thisType === ItemType.FOOTER) {
            return 1
        } else if (other.type() === ItemType.HEADER) {
            // Only reached for an OTHER item, which sorts after a header and before a footer.
            return 1
        } else if (other.type() === ItemType.FOOTER) {
            return -1
        } else {
            return 0
        }
    }

    /**
     * Throws NullPointerException for spacers, whose content is null.
     */
    override fun content(): Comparable<Any> = content!!

    override fun createViewHolder(
        view: View,
        adapter: FlexibleAdapter<IFlexible<*>>
    ): CameraViewHolder = when (type) {
        ItemType.FOOTER, ItemType.HEADER ->
            this.createEmptyViewHolderInternal(adapter, view)
        ItemType.OTHER -> this.createViewHolderInternal(adapter, view)
    }

    protected abstract fun createEmptyViewHolderInternal(
        adapter: FlexibleAdapter<IFlexible<*>>?,
        view: View
    ): CameraViewHolder

    protected abstract fun createViewHolderInternal(
        adapter: FlexibleAdapter<IFlexible<*>>?,
        view: View
    ): CameraViewHolder

    /**
     * Compares type and content only, so two headers of sizes 10 and 20 are equal.
     */
    override fun equals(other: Any?): Boolean {
        try {
            if (other !is SpecialItem) {
                return false
            }
            val oo = other
            return if (!HashUtils.areEqual(this.type, oo.type)) {
                false
            } else {
                HashUtils.areEqual(this.content, oo.content)
            }
        } catch (e: ClassCastException) {
            return false
        }
    }

    override fun getLayoutRes(): Int = when (type) {
        ItemType.HEADER -> R.layout.utils_list_header
        ItemType.FOOTER -> R.layout.utils_list_footer
        ItemType.OTHER -> getLayoutResInternal()
    }

    abstract fun getLayoutResInternal(): Int

    /**
     * Uses the same two fields as equals and leaves out size, so equal items hash alike.
     */
    override fun hashCode(): Int {
        var result = 0
        result = HashUtils.combine(result, this.type)
        result = HashUtils.combine(result, this.content)
        return result
    }

    override fun type(): ItemType = this.type
}
