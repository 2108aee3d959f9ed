/*
 * Sets up a RecyclerView in two phases: companion factories create a builder holding the view,
 * adapter and a grid or linear manager, then callers adjust fields and decorations before attach
 * installs the manager, span lookup, animator, decorations and adapter listeners and swaps the
 * adapter in. detach, also reached through dispose, unregisters the listeners attach added,
 * removes the view from its parent and nulls every reference. The companion's other helpers hand
 * actions to a fragment's viewLifecycleHelper, so that scrolling or reading the first visible item
 * waits for the fragment's view.
 */
package app.list

import android.util.Log
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.AnimationType
import app.ui.AnimationType2
import app.ui.AnimatorFactory
import com.google.common.collect.Sets
import com.talrerel.osmose.android.activities.fragments.BaseFragment
import com.talrerel.osmose.android.seguin.R
import com.talrerel.osmose.android.util.recycler.GridLayoutManager
import com.talrerel.osmose.android.util.recycler.LinearLayoutManager
import showcase.BaseChooserHolder
import java.util.Collections
import java.util.HashSet

class RecyclerBuilder : Disposable {

    companion object RecyclerFactory {
        /** The companion itself, as callers name it (`RecyclerBuilder.factory.createGrid(...)`). */
        val factory: RecyclerFactory
            get() = this

        /**
         * Scrolls the list to [position] once the fragment's view is available.
         */
        @Suppress("UNCHECKED_CAST")
        fun <V : BaseChooserHolder> scrollWhenReady(target: BaseFragment<V>, adapter: BaseItemAdapter, position: Int?, callback: (V) -> RecyclerView) {
            // A null position schedules nothing.
            position?.let {
                // The holder given to the action is the fragment's own view content, a V.
                val action : (BaseChooserHolder) -> Unit =
                    ScrollToPositionAction(it, adapter, target, callback as (BaseChooserHolder) -> RecyclerView)
                target.viewLifecycleHelper.withView(action)
            }
        }

        /**
         * Gives [callback] the first fully visible item of the list that [recyclerViewProvider]
         * finds in [target]'s view (as its view goes, to restore the scroll later).
         */
        @Suppress("UNCHECKED_CAST")
        fun <V : BaseChooserHolder> attachViewAdapterSaved(
            target: BaseFragment<V>,
            recyclerViewProvider: (V) -> RecyclerView,
            callback: (Int) -> Unit,
        ) = whenFirstVisible(target, recyclerViewProvider as (BaseChooserHolder) -> RecyclerView, callback)

        /**
         * Only stores the manager; the RecyclerView receives it when attach runs, unlike
         * setupLinear, which assigns it at once.
         */
        fun createGrid(recycler: RecyclerView, adapter: BaseItemAdapter, spanCount: Int) : RecyclerBuilder {
            val lm = GridLayoutManager(recycler.context, spanCount)

            return RecyclerBuilder().apply {
                this.recyclerView = recycler
                this.adapter = adapter
                layoutManager = lm
            }
        }

        /**
         * A grid of one span that scrolls vertically when [vertical], else horizontally; the span
         * count is set afterwards (setSpanCount2).
         */
        fun createGrid(recycler: RecyclerView, adapter: BaseItemAdapter, vertical: Boolean) : RecyclerBuilder {
            val orientation = if (vertical) RecyclerView.VERTICAL else RecyclerView.HORIZONTAL
            val lm = GridLayoutManager(recycler.context, orientation)

            return RecyclerBuilder().apply {
                this.recyclerView = recycler
                this.adapter = adapter
                layoutManager = lm
            }
        }

        fun createLinear(recycler: RecyclerView, adapter: BaseItemAdapter, spanCount: Int) : RecyclerBuilder {
            return setupLinear(LinearLayoutManager(recycler.context, spanCount), recycler, adapter)
        }

        fun setupLinear(manager: LinearLayoutManager, view: RecyclerView, adapter: BaseItemAdapter) : RecyclerBuilder {
            val builder =  RecyclerBuilder().apply {
                this.recyclerView = view
                this.adapter = adapter
                layoutManager = manager
            }

            // Set here as well as in attach, so the view already has its linear manager between
            // creation and attach.
            builder.recyclerView!!.layoutManager = builder.layoutManager

            return builder
        }

        /**
         * The provided list's manager must be an androidx LinearLayoutManager, since
         * FirstVisibleItemAction casts to it.
         */
        fun whenFirstVisible(target: BaseFragment<*>, recyclerViewProvider: (BaseChooserHolder) -> RecyclerView, callback: (Int) -> Unit) {
            val action : (BaseChooserHolder) -> Unit = FirstVisibleItemAction(recyclerViewProvider, callback)
            target.viewLifecycleHelper.withView(action)
        }
    }

    var recyclerView: RecyclerView? = null
    var adapter: BaseItemAdapter? = null
    /**
     * Created by attach only when headerView is set, and removed from the adapter by detach.
     */
    var headerListener: HeaderVisibilityListener? = null
    @JvmField
    var dataListener: ContentListener? = null
    var layoutManager: RecyclerView.LayoutManager? = null
    var headerView: View? = null

    /**
     * Shown once a load of the adapter has ended with no item, hidden otherwise, once attached.
     */
    @JvmField
    var emptyView: View? = null
    private var emptyListener: EmptyStateListener? = null
    /**
     * animationsDisabled wins over animateItems; with animateItems false and animations enabled,
     * attach leaves the view's current item animator in place.
     */
    var animationsDisabled = false
    var animateItems = true

    /** Whether the list's items animate; false takes the list's item animator away. */
    var isAnimated: Boolean
        get() = !animationsDisabled
        set(value) {
            animationsDisabled = !value
        }
    /**
     * Item view types (layout ids) that take a whole grid row through SpanCountLookup, and that
     * are merged into every decoration's viewTypes at attach.
     */
    var fullSpanViewTypes: HashSet<Int>? = null
    var itemDecorations: ArrayList<ViewTypeDecoration>? = null

    /**
     * Starts with the four shared header and footer layouts, so these span the full row without
     * callers adding them.
     */
    init {
        itemDecorations = ArrayList()
        fullSpanViewTypes = Sets.newHashSetWithExpectedSize(4)
        Collections.addAll(
            fullSpanViewTypes,
            R.layout.utils_list_header,
            R.layout.utils_list_footer,
            R.layout.utils_list_footer_text,
            R.layout.utils_list_footer_button
        )
    }

    /**
     * Must run before attach to reach decorations, which take a copy of the set there, and before
     * detach, which nulls it.
     */
    fun addFullSpanViewTypes(vararg viewTypes: Int) {
        for (viewType in viewTypes) {
            fullSpanViewTypes!!.add(viewType)
        }
    }

    /**
     * Requires recyclerView and adapter to be set, and reads the configuration once, so field
     * changes made afterwards are not applied.
     */
    fun attach() {
        // With spanCount 3 the lookup gives a header row 3 spans and other items 1; with one span
        // each item fills the row already.
        if (layoutManager is GridLayoutManager && (layoutManager as GridLayoutManager).spanCount > 1) {
            (layoutManager as GridLayoutManager).spanSizeLookup = SpanCountLookup(this)
        }
        recyclerView!!.layoutManager = layoutManager
        recyclerView!!.isFocusableInTouchMode = true
        if (animationsDisabled) {
            recyclerView!!.itemAnimator = null
        } else if (animateItems) {
            recyclerView!!.itemAnimator = androidx.recyclerview.widget.DefaultItemAnimator()
        }
        // Decorations added through addSpacing reach the view only here, each with the full-span
        // types merged into its viewTypes.
        for (decoration in itemDecorations!!) {
            decoration.viewTypes.addAll(fullSpanViewTypes!!)
            recyclerView!!.addItemDecoration(decoration)
        }
        if (headerView != null) {
            // The header is faded out instantly before its listener is registered; the listener
            // then gets the adapter's current hasItems result.
            AnimatorFactory.animate(headerView!!, AnimationType.ALPHA_OUT).apply {
                setAnimType(AnimationType2.INSTANT)
                start()
            }
            headerListener = HeaderVisibilityListener(headerView!!, recyclerView!!)
            adapter!!.emptyListeners.add(headerListener!!)
            headerListener!!.updateVisibility(adapter!!.hasItems())
        }
        emptyView?.let { view ->
            val listener = EmptyStateListener { empty -> view.visibility = if (empty) View.VISIBLE else View.GONE }
            emptyListener = listener
            adapter!!.emptyListeners.add(listener)
            // Hidden while the list loads: shown only once a load has ended empty.
            listener.onEmptyStateChanged(adapter!!.loaded && !adapter!!.hasItems())
        }
        if (dataListener != null) {
            adapter!!.contentListeners.add(dataListener!!)
            // A list that already has items at attach tells the listener at once (a later update tells it of data).
            if (adapter!!.hasItems()) {
                dataListener!!.onContentAvailable()
            }
        }

        // Runs last, so every listener is registered before the adapter is swapped in; false asks
        // RecyclerView not to remove and recycle existing item views.
        recyclerView!!.swapAdapter(adapter, false)
    }

    fun detach() {
        adapter!!.emptyListeners.remove(headerListener)
        headerListener = null
        adapter!!.emptyListeners.remove(emptyListener)
        emptyListener = null
        emptyView = null

        adapter!!.contentListeners.remove(dataListener)
        dataListener = null
        if (recyclerView != null) {
            try {
                adapter!!.onDetachedFromRecyclerView(recyclerView!!)
                val parentViewGroup = recyclerView!!.parent as ViewGroup?
                parentViewGroup?.removeView(recyclerView)
            } catch (npe: NullPointerException) {

            }
        }
        // All references are cleared here, which ends the builder's use: attach and addSpacing
        // expect these fields to be set.
        fullSpanViewTypes = null
        recyclerView = null
        adapter = null
        layoutManager = null
        itemDecorations!!.clear()
        itemDecorations = null
        headerView = null
    }

    override fun dispose() = detach()

    fun setDataListener(dataListener: ContentListener) {
        this.dataListener = dataListener
    }

    /**
     * The columns of the grid (1 for other managers); setting it is setSpanCount2.
     */
    var spanCount: Int
        get() = (layoutManager as? GridLayoutManager)?.spanCount ?: 1
        set(value) = setSpanCount2(value)

    /**
     * Only grid managers take a span count; for others the ClassCastException is caught and
     * logged, leaving the manager unchanged. attach installs the full-span lookup only if the
     * count is above 1 at that time.
     */
    fun setSpanCount2(spanCount: Int) {
        try {
            (layoutManager as GridLayoutManager).setSpanCount(spanCount)
        } catch (e: ClassCastException) {
            Log.e("RecyclerUtils", "Cannot set span count on this layout manager")
        }
    }

    /**
     * The decoration is only stored; it is added to the view, with the full-span types, on the
     * next attach.
     */
    fun addSpacing(spacingDp: Int) {
        itemDecorations!!.add(SpacingDecoration(spacingDp))
    }
}
