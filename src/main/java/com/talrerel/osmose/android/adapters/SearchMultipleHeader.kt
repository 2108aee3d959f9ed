/*
 * Header row for a multiple-choice search item that expands to show its choices. Binding shows the
 * label, the number of selected choices and an arrow that follows the expanded state; only the
 * MULTIPLE type is accepted, and any other type throws.
 */
package com.talrerel.osmose.android.adapters

import android.view.View
import android.widget.TextView
import eu.davidea.viewholders.FlexibleViewHolder
import com.talrerel.osmose.android.seguin.R
import com.talrerel.osmose.core.model.objects.runtime.search.SearchItem
import com.talrerel.osmose.core.model.objects.runtime.search.SearchItem.SearchItemType
import com.talrerel.osmose.core.model.objects.runtime.search.SearchItemMultiple
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.IFlexible
import java.util.Locale
import listitems.HeaderItem

class SearchMultipleHeader(item: SearchItem) : HeaderItem(item) {
    init {
        // Headers start collapsed, so their choices stay hidden until expanded.
        setExpanded(false)
    }
    override fun getLayoutRes(): Int
        = R.layout.item_search_multichoice
    override fun createViewHolder(view: View, adapter: FlexibleAdapter<IFlexible<*>>): FlexibleViewHolder {
        return SearchMultipleViewHolder(view, adapter, (content() as SearchItem).type())
    }

    override fun bindViewHolder(adapter: FlexibleAdapter<IFlexible<*>>, holder1: FlexibleViewHolder, position: Int, payloads: List<Any>?) {
        val holder = holder1 as SearchMultipleViewHolder
        val contentType = (content() as SearchItem).type()
        val contentMultiple: SearchItemMultiple
        val label: String
        val selectedCount: Int
        val arrowRes: Int
        when (contentType) {
            SearchItemType.MULTIPLE -> {
                contentMultiple = content() as SearchItemMultiple
                label = contentMultiple.label()
                holder.label.text = label
                selectedCount = contentMultiple.selectedItemsCount()
                val textView: TextView = holder.selectedCount
                // With no selection the count text is cleared and the row is unselected. With
                // three selected it shows "(3)", formatted in the default locale, and the row is
                // marked selected.
                if (0 >= selectedCount) {
                    textView.text = null
                    holder.itemView.isSelected = false
                } else {
                    textView.text = String.format(Locale.getDefault(), "(%d)", selectedCount)
                    holder.itemView.isSelected = true
                }
                // Picks the top arrow while the header is expanded and the bottom arrow while it
                // is collapsed.
                arrowRes = when {
                    isExpanded -> R.drawable.ic_action_arrow_top
                    else -> R.drawable.ic_action_arrow_bottom
                }
                holder.arrow.setImageResource(arrowRes)
            }
            else -> throw IllegalArgumentException("Unsupported search item type")
        }
    }
}
