package com.talrerel.osmose.android.activities.fragments.visualization.choosers.navigation.content.categories

import android.os.Bundle
import app.chooser2.AddSectionsOnUiThread
import app.chooser2.CategoriesUpdater
import app.chooser2.CategoryRecyclerConfigurer
import app.chooser2.NoOpActionProvider
import app.chooser2.SectionBuilder
import app.items.PreparedItems
import app.list.Selection
import app.list.SelectionMode
import app.catalog.key.DisplayItemKey
import app.dorraren.ChooserItemList
import app.home.ChooserController
import app.ralriria.SelectionPhotoFragment
import app.search.Screen
import com.talrerel.osmose.android.activities.fragments.visualization.choosers.navigation.content.Chooser_Base
import com.talrerel.osmose.android.seguin.R
import java.util.ArrayList
import java.util.LinkedHashMap

/**
 * Category-level chooser. Subclasses decide how picked items are resolved through selectItems.
 * Screen updates are posted to the UI thread or deferred until the view is ready or attached.
 */
abstract class ChooserCategories_Base(controllerInstanceKey : Screen) : Chooser_Base(controllerInstanceKey) {

  @JvmField var menu: SelectionPhotoFragment? = null
  lateinit var selection: Selection

  /** The grids attached to the chooser's view, detached with it. */
  val recyclers: MutableList<app.list.RecyclerBuilder> = ArrayList()

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)

    val layoutCategoryAction = resources.getBoolean(R.bool.configurator_menu_bottom_ui)
    // The menu must exist before the Selection below, which wraps it.
    val categoryMenu = SelectionPhotoFragment(this, layoutCategoryAction)
    menu = categoryMenu

    // Selection can now be instantiated
    selection = Selection(categoryMenu, SelectionMode.MULTIPLE_SELECTION)
  }

  override fun onDestroyView() {
    // Requires both menu and controller to be non-null here. The !! throws otherwise.
    menu!!.pendingSelections.remove(controller!!)
    recyclers.forEach { it.detach() }
    recyclers.clear()
    super.onDestroyView()
  }

  /**
   * Does nothing while detached, since activity is then null. showEmpty posts the same updater
   * with 1 instead of 0.
   */
  override fun refresh() {
    activity?.runOnUiThread(
      CategoriesUpdater(this, 0)
    )
  }

  override fun showEmpty() {
    activity?.runOnUiThread(
      CategoriesUpdater(this, 1)
    )
  }

  override fun refreshLayout() {
    runOnViewReady(
      CategoryRecyclerConfigurer(this)
    )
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
      SectionBuilder(map, this)
    ) as PreparedItems

  override fun showItems(items: List<*>) {
    runAfterAttach(
      AddSectionsOnUiThread(this, items)
    )
  }

  abstract fun selectItems(
    selectedItems: List<*>,
    itemList: ChooserItemList
  ) : List<*>

  companion object {
    const val defaultPosition = 0

    /** The chooser controller that [chooser] shows the data of, once attached. */
    @JvmStatic
    fun getController(chooser: ChooserCategories_Base): ChooserController? = chooser.controller

    /** The selection of [chooser]'s categories, once created. */
    @JvmStatic
    fun getSelection(chooser: ChooserCategories_Base): Selection? =
      if (chooser::selection.isInitialized) chooser.selection else null

    /**
     * Whether [chooser]'s categories end with a spacer row: a fullscreen chooser, whose last
     * categories clear the bottom bar.
     */
    @JvmStatic
    fun readFlag(chooser: ChooserCategories_Base): Boolean =
      chooser.resources.getBoolean(R.bool.enable_part_chooser_fullscreen)

    /** The size of that spacer row: the height of the bar it clears. */
    @JvmStatic
    fun readInt(chooser: ChooserCategories_Base): Int =
      chooser.resources.getDimensionPixelOffset(R.dimen.toolbar_height)

    /** What [chooser] displays: the key that finds its section in the chooser data. */
    @JvmStatic
    fun getChooserState(chooser: ChooserCategories_Base): DisplayItemKey = chooser.configurable
  }
}
