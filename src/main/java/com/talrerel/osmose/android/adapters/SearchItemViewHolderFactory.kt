/*
 * Turns one search item under a multiple-choice header into a list row. It chooses the layout from
 * the item's type, creates a SearchItemViewHolder and binds the fields that type uses. Checkbox
 * changes on sub-items reach onSubItemCheckedChanged through a listener. That method updates the
 * parent's selection, redraws the header with its rows and asks the chooser for a new result
 * count.
 */
package com.talrerel.osmose.android.adapters

import android.view.View
import androidx.constraintlayout.motion.widget.a_2
import com.talrerel.osmose.android.seguin.R
import com.talrerel.osmose.core.model.objects.runtime.search.SearchItem
import com.talrerel.osmose.core.model.objects.runtime.search.SearchItem.SearchItemType
import com.talrerel.osmose.core.model.objects.runtime.search.SearchItemBasic
import com.talrerel.osmose.core.model.objects.runtime.search.SearchItemMultipleSubItem
import com.talrerel.osmose.core.model.objects.runtime.search.SearchItemString
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.IFlexible
import eu.davidea.viewholders.FlexibleViewHolder
import app.home.ChooserController
import listitems.SpecialItem

class SearchItemViewHolderFactory(
    val adapter: ShadeSearchAdapter,
    item: SearchItem,
    header: SearchMultipleHeader,
) : SpecialItem(item, header) {

    /**
     * Each supported type maps to its own layout; any other type throws IllegalArgumentException.
     */
    override fun getLayoutResInternal(): Int {
            val contentType = (content() as SearchItem).type()
            return when (contentType) {
                SearchItemType.BASIC -> R.layout.item_search_switch
                SearchItemType.MULTIPLE -> R.layout.item_search_multichoice
                SearchItemType.STRING -> R.layout.item_search_string
                SearchItemType.SEPARATOR -> R.layout.item_search_separator
                SearchItemType.MULTIPLE_SUBITEM -> R.layout.item_search_multichoice_item
                else -> throw IllegalArgumentException("Unsupported search item type")
            }
        }

    override fun createEmptyViewHolderInternal(adapter: FlexibleAdapter<IFlexible<*>>?, itemView: View): FlexibleViewHolder {
        // The FlexibleAdapter argument must be non-null, both here and in
        // createViewHolderInternal.
        return SearchItemViewHolder(itemView, adapter!!)
    }

    override fun createViewHolderInternal(adapter: FlexibleAdapter<IFlexible<*>>?, itemView: View): FlexibleViewHolder {
        // this.adapter is the ShadeSearchAdapter property, not the FlexibleAdapter parameter that
        // shadows it by name.
        return SearchItemViewHolder(this.adapter, itemView, (content() as SearchItem).type(), adapter!!)
    }

    override fun bindViewHolderInternal(adapter: FlexibleAdapter<IFlexible<*>>?, holder1: FlexibleViewHolder, position: Int, payloads: MutableList<Any>?) {
        val holder = holder1 as SearchItemViewHolder
        val contentType = (content() as SearchItem).type()
        when (contentType) {
            SearchItemType.MULTIPLE_SUBITEM -> {
                val subItem = content() as SearchItemMultipleSubItem
                val checkbox = holder.checkBox!!
                checkbox.text = subItem.label()
                // The listener is detached before isChecked is set, so restoring the state on a
                // recycled checkbox does not fire the previous listener and change a selection.
                checkbox.setOnCheckedChangeListener(null)
                checkbox.isChecked = subItem.isSelected()
                checkbox.setOnCheckedChangeListener(SearchSubItemCheckListener(subItem, this.adapter, this))
                // A default sub-item is disabled while its parent has no selected items; once one
                // is selected, it is enabled again.
                checkbox.isEnabled = when {
                    subItem.isDefault() && subItem.parent().selectedItemsCount() <= 0 -> false
                    else -> true
                }
            }
            SearchItemType.BASIC -> {
                val basic = content() as SearchItemBasic
                val switch = holder.switchView!!
                switch.text = basic.label()
                // Only the label is set now; the rest is done by a runnable posted to the switch,
                // so it runs later from the switch's message queue.
                switch.post(a_2(26, holder, basic))
            }
            SearchItemType.STRING -> {
                val string = content() as SearchItemString
                holder.label!!.text = string.label()
                holder.userStringInput!!.setText(string.value())
            }
            // Separators have nothing to bind.
            SearchItemType.SEPARATOR -> {
            }
            else -> throw IllegalArgumentException("Unsupported search item type")
        }
    }

    companion object {
        @JvmStatic
        fun onSubItemCheckedChanged(
            subItem: SearchItemMultipleSubItem,
            adapter: ShadeSearchAdapter,
            factory: SearchItemViewHolderFactory,
            isSelected: Boolean,
        ) {
            val parent = subItem.parent()
            // The selection is recorded on the parent multiple item under the sub-item's tag.
            parent.setSelected(subItem.tag(), isSelected, adapter.shadeSearch)
            // Redraws the header and all its rows. The range starts at the header's position and
            // covers its items plus one, so a header with three items refreshes four rows, and one
            // with no item list refreshes only itself.
            adapter.notifyItemRangeChanged(
                adapter.positionOf(SearchMultipleHeader(parent)),
                ((factory.header as SearchMultipleHeader).items?.size ?: 0) + 1,
            )
            (adapter.search as ChooserController).requestSearchCount()
        }
    }
}
