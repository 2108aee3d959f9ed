package com.talrerel.osmose.android.activities.fragments.visualization.choosers.navigation.content.leaf

import android.os.Bundle
import app.chooser.actions.AutoScrollEnabled
import app.chooser.actions.BottomMenuEnabled
import app.chooser.actions.BuildChooserItemsAction
import app.chooser.actions.ChooserSetup
import app.chooser.actions.ClearChooserItems
import app.chooser.actions.FullscreenEnabled
import app.chooser.actions.MiniContentEnabledProvider
import app.chooser.actions.NoOpActionProvider
import app.chooser.actions.RefreshChooser
import app.chooser.actions.ScrollArrowUpdater
import app.chooser.actions.SelectItemAction
import app.chooser.actions.SyncSelectionAction
import app.configuration.selection.SelectionProgress
import app.items.PreparedItems
import app.list.Selection
import app.list.SelectionMode
import app.ralriria.ChooserItemHolder
import app.ralriria.DorraRenFragment
import y5.PhotoStyle
import app.search.Screen
import app.chooser.state.ChooserItemsState
import app.chooser.state.ItemsDisplayMode
import app.dorraren.ChooserCategory
import app.dorraren.ChooserItemList
import app.dorraren.DorraRenCategory
import com.talrerel.osmose.android.seguin.R
import com.talrerel.osmose.core.model.configuration.ModelConfiguration
import com.talrerel.osmose.core.model.objects.runtime.DorraRenItem
import com.talrerel.osmose.android.activities.fragments.visualization.choosers.navigation.content.Chooser_Base
import com.talrerel.osmose.core.model.objects.server.Catalog
import java.util.ArrayList
import java.util.LinkedHashMap

/**
 * Leaf-level chooser. Subclasses supply the column count, photo style and mini-layout choices.
 */
abstract class ChooserItems_Base(controllerInstanceKey: Screen) : Chooser_Base(
  controllerInstanceKey
) {

  /**
   * Items selected by user
   */
  lateinit var selection: Selection

  /**
   * Options collection picker adapter
   */
  var adapter: DorraRenFragment? = null

  var pending = false

  private val gridMode by lazy(AutoScrollEnabled(this))

  /**
   * Items are displayed in a single column
   */
  private val singleColumn by lazy(BottomMenuEnabled(this))

  private val hasHeader by lazy(FullscreenEnabled(this))

  /**
   * Mini content
   */
  val isMiniMode: Boolean by lazy(MiniContentEnabledProvider(this))

  /**
   * One column in single column mode, otherwise the content's column count
   */
  private val spanCount: Int
    get() = if (singleColumn) 1 else getColumnCount()

  /** The adapter the chooser actions fill (the same as [adapter]). */
  val itemAdapter: DorraRenFragment?
    get() = adapter

  /**
   * Shade choosers group their items by section under header rows when the shade springboard is
   * on; every other chooser lists them flat.
   */
  val chooserState: ChooserItemsState
    get() = ChooserItemsState(
      if (ModelConfiguration.isShadeSpringboardEnabled && controller?.chooserType == ChooserCategory.SHADES) {
        ItemsDisplayMode.SPRINGBOARD_ITEMS
      } else {
        ItemsDisplayMode.FLAT_ITEMS
      }
    )

  /** The holder of the chooser's view, through which its recycler is scrolled. */
  val recyclerHelper
    get() = viewLifecycleHelper

  fun effectiveColumns(): Int = spanCount

  fun readGridMode(): Boolean = gridMode

  fun readSingleColumn(): Boolean = singleColumn

  fun readHeaderFlag(): Boolean = hasHeader

  fun readPending(): Boolean = pending

  /** A fullscreen chooser ends with a spacer row, so that its last items clear the bottom bar. */
  fun readFlag(): Boolean = hasHeader

  /** The size of that spacer row: the height of the bar it clears. */
  fun readInt(): Int = resources.getDimensionPixelOffset(R.dimen.toolbar_height)

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // Throws IllegalStateException when controller, its chooserData or the configuration is null,
    // because the adapter cannot be built without a configuration.
    val configuration = controller?.chooserData?.configuration
      ?: throw IllegalStateException("No controller during init")

    val layoutItemAction = singleColumn

    val chooserAdapter = DorraRenFragment(
      this,
      configuration,
      layoutItemAction
    )

    // Selection can now be instantiated
    selection = Selection(chooserAdapter, SelectionMode.MULTIPLE_SELECTION)
    adapter = chooserAdapter
  }

  override fun onDestroyView() {
    // With no controller nothing is removed, but super.onDestroyView still runs.
    controller?.let {
      adapter?.attachedFragments?.remove(it)
    }
    super.onDestroyView()
  }

  override fun onConfigurationChosen(
    newProgress: SelectionProgress
  ) {
    // No-op until onCreate has built the adapter. The holder may be null when none exists at that
    // section; a non-null holder of another type makes the cast throw.
    adapter?.let {
      val chosenConfiguration = newProgress.item
      val holder = it.getHolderAt(
        chosenConfiguration.sectionNumber().toInt()
      ) as ChooserItemHolder?
      runAfterAttach(
        SelectItemAction(
          this,
          chosenConfiguration,
          holder
        )
      )
    }
  }

  /**
   * Clearing is deferred until the fragment is attached.
   */
  override fun refresh() {
    runAfterAttach(
      ClearChooserItems(this)
    )
  }

  override fun showEmpty() {
    runAfterAttach(
      RefreshChooser(this)
    )
  }

  override fun refreshLayout() {
    runOnViewReady(
      ChooserSetup(this)
    )
  }

  private fun reloadItems() {
    runOnViewReady(ScrollArrowUpdater(this))
  }

  companion object {
    /** Shows or hides the scroll arrow of [items] for the list's current scroll state. */
    @JvmStatic
    fun reloadItems(items: ChooserItems_Base) = items.reloadItems()
  }

  /**
   * Throws ClassCastException if runSuspended returns anything other than PreparedItems.
   */
  override fun prepareItems(
    list: ArrayList<*>,
    map: LinkedHashMap<*, *>
  ): PreparedItems =
    runSuspended(
      NoOpActionProvider,
      BuildChooserItemsAction(this, list as List<ChooserItemList>, map as LinkedHashMap<ChooserItemList, DorraRenCategory>)
    ) as PreparedItems

  override fun showItems(items: List<*>) {
    runAfterAttach(
      SyncSelectionAction(this, items as List<DorraRenItem>)
    )
  }

  abstract fun getPhotoStyle(catalog: Catalog): PhotoStyle

  /**
   * Columns count depends on content layout
   */
  abstract fun getColumnCount(): Int

  /**
   * Mini content layout option
   */
  abstract fun usesMiniLayout(): Boolean

  /**
   * Circular photos (shades)
   */
  abstract fun usesCircularPhotos(): Boolean

  /**
   * Mini photo sizes
   */
  abstract fun usesMiniPhotos(): Boolean
}
