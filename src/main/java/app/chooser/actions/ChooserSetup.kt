/*
 * Fills a ChooserView from its ChooserItems_Base, and does nothing when the items have no adapter.
 * It builds the grid recycler through RecyclerBuilder. When readHeaderFlag is true and
 * readSingleColumn is false, it adds a scroll arrow to the root view, with layout and scroll
 * listeners on the recycler. The arrow goes into the view's contentContainer and its shown state
 * into hasLoaded, the two fields ScrollArrowUpdater later reads and writes. Adapter flags then
 * follow the items' mode checks, and mini mode defers a ColumnWidthUpdater until layout.
 */
package app.chooser.actions

import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import app.catalog.ui.CatalogClickListener2
import app.list.RecyclerBuilder
import app.chooser.view.ChooserView
import app.ui.AnimationHelper
import app.ui.ConditionalAction
import app.visualization.LayoutChangeListener
import com.talrerel.osmose.android.activities.fragments.visualization.choosers.navigation.content.leaf.ChooserItems_Base
import com.talrerel.osmose.android.seguin.R

/**
 * Initialize the content of a [ChooserView]
 */
class ChooserSetup(private val items: ChooserItems_Base) : (ChooserView) -> Unit {
    override fun invoke(p2: ChooserView) {
        items.adapter?.let { adapter ->
            items.controller?.let {
                adapter.attachedFragments.add(it)
            }

            val maxColumns = items.effectiveColumns()
            val margin = p2.resources.getDimensionPixelOffset(R.dimen.furniture_part_recyclers_item_margins)
            // The third argument is 1 unless readSingleColumn is true; ScrollArrowUpdater likewise
            // checks horizontal scrolling only in the readSingleColumn case.
            RecyclerBuilder.createGrid(
                    p2.dataRecycler,
                    adapter,
                    if (!items.readSingleColumn()) 1 else 0
            ).run {
                spanCount = maxColumns
                addFullSpanViewTypes(R.layout.item_part_chooser_header_light)
                addSpacing(margin)
                headerView = p2.emptyView
                setDataListener(items)
                items.recyclerBuilders.add(this)
                attach()
            }

            if (items.readHeaderFlag() && !items.readSingleColumn()) {
                val rootView = p2.rootView as ViewGroup
                val scrollArrow = items.layoutInflater.inflate(
                        R.layout.fragment_part_chooser_content_scroll_arrow, rootView, false
                ).apply {
                    val arrowParams = RelativeLayout.LayoutParams(
                            ViewGroup.LayoutParams.WRAP_CONTENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT
                    ).apply {
                        // This margin shadows the outer one, which stays the value given to
                        // addSpacing and to ColumnWidthUpdater.
                        val margin = com.google.android.material.color.utilities.a_2.e(p2.context, 1, 4).toInt()
                        // The bottom margin adds items.readInt() to the same margin.
                        setMargins(margin, margin, margin, items.readInt() + margin)
                        addRule(RelativeLayout.ALIGN_PARENT_BOTTOM)
                        addRule(RelativeLayout.ALIGN_PARENT_END)
                    }
                    visibility = View.GONE
                    // Starts false to match the GONE arrow, so ScrollArrowUpdater fades it in the
                    // first time the recycler can scroll.
                    p2.hasLoaded = false
                    rootView.addView(this, arrowParams)
                }
                // Null when items.activity is null, which leaves the arrow without a click
                // listener; otherwise it is two thirds of the chosen x or y, so 900 gives 600.
                val scrollDistance = items.activity?.run {
                    com.bumptech.glide.e.h0(this).run {
                        if (items.readSingleColumn()) x else y
                    }.let {
                        (it / 1.5).toInt()
                    }
                }
                if (scrollDistance != null) {
                    scrollArrow.setOnClickListener(CatalogClickListener2(items, scrollDistance, 1))
                }
                p2.contentContainer = scrollArrow
                p2.dataRecycler.addOnLayoutChangeListener(LayoutChangeListener(1, items))
                p2.dataRecycler.addOnScrollListener(ChooserScrollListener(items))
            }
            adapter.setHandlerView(adapter.handlerView, true)
            // The same pending flag that ClearChooserItems sets before posting an empty list.
            items.pending = true
            if (items.isMiniMode) {
                adapter.autoSelectEnabled = true
            }
            if (items.usesCircularPhotos()) {
                adapter.reselectEnabled = true
            }
            if (items.usesMiniLayout()) {
                adapter.photoLoaded = true
            }
            if(items.usesMiniPhotos()) {
                adapter.focused = true
            }
            if (items.isMiniMode) {
                // Column widths need the recycler's measured width, so the update waits for layout
                // and is wrapped in a ConditionalAction with viewContentHolder.
                p2.dataRecycler.run {
                    val columnWidthUpdater = ColumnWidthUpdater(p2, margin, maxColumns, adapter)
                    items.viewContentHolder.let {
                        AnimationHelper.runOnLayout(
                                this,
                                ConditionalAction(it, columnWidthUpdater)
                        )
                    }
                }
            }
        }
    }
}
