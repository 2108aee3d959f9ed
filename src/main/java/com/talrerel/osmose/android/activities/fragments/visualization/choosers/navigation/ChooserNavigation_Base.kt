/*
 * Abstract fragment that hosts chooser navigation for one Screen key. onAttach registers with the
 * router, fetches the ChooserController for the key from the host activity, sets its flags and
 * opens it in the subclass's container, then adds this fragment as a listener. onCreate builds the
 * adapter from that controller, so it relies on onAttach having run first. onDetach reverses the
 * steps of onAttach. onCreateView queues view-ready and reset-navigation actions, and refresh
 * pushes selection and price updates through the controller while no selection exists.
 */
package com.talrerel.osmose.android.activities.fragments.visualization.choosers.navigation

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.catalog.key.DisplayItemKey
import app.dorraren.ChooserItemList
import app.home.ChooserController
import com.talrerel.osmose.android.activities.BaseActivity
import com.talrerel.osmose.android.activities.fragments.BaseFragment
import com.talrerel.osmose.android.activities.fragments.visualization.choosers.Chooser_Container
import com.talrerel.osmose.android.adapters.ShadeSearchAdapter
import com.talrerel.osmose.android.seguin.R
import controllers.PendingChangesHolder
import app.search.Screen
import app.search.SectionDataSource
import app.search.ShadeConfigurationState
import app.search.ValueReceiver
import app.data.DataLayer
import common.ErrorTextProvider
import holders.ContentHolder
import items.ItemHolder
import navigationui.LockedQuery
import navigationui.NotifyAction
import navigationui.PendingWorkQuery
import navigationui.RefreshAction
import ui.chooser.search.SearchPanelHolder
import navigationui.ViewReadyAction
import app.bootstrap.Screen as Refreshable
import app.bootstrap.ServiceLocator
import app.chooser.ChooserRefresher
import controllerbase.listenerRegistry
import app.ui.screens.OpeningMode as NavigationMode

abstract class ChooserNavigation_Base(controllerKey: Screen) :
    BaseFragment<SearchPanelHolder>(), PendingChangesHolder, ValueReceiver, controllers.ChooserNavigationHost {

  /**
   * Key used by onAttach to ask the host activity for this tab's controller.
   */
  protected val controllerKey: Screen = controllerKey

  /** Id of the container view in which the chooser is opened. */
  abstract val containerId: Int

  /**
   * Subclasses that return false get contentManager from firstPage and must override
   * contentManager as well.
   */
  open fun shouldManageContent(): Boolean = true
  /**
   * This default throws ErrorTextProvider, so a subclass that stops managing content without
   * supplying a content key fails on the first read.
   */
  open val contentManager: DisplayItemKey?
    get() =
        throw ErrorTextProvider(
            "Manage content is set to ${shouldManageContent()}. If true, this must be overriden",
            11,
            0)

  /**
   * The first page: the content of a navigation that does not manage it, else the root category of
   * the loaded section of the tab ([targetedSection]); null before a load.
   */
  fun firstPage(): DisplayItemKey? {
    if (!shouldManageContent()) return contentManager
    val sections = getModelConfiguration().selectedItems.filterIsInstance<ChooserItemList>()
    // With section priorities [3, 7] and targetedSection 7, index is 1. When nothing matches,
    // indexOfFirst gives -1 and coerceAtLeast makes it 0, so the first section is used.
    val index = sections.indexOfFirst { it.location?.priority == targetedSection }.coerceAtLeast(0)
    // getOrNull yields null when there is no ChooserItemList; otherwise the key pairs the index,
    // as a Long, with that section's root item.
    return sections.getOrNull(index)?.let { DisplayItemKey(index.toLong(), it.rootItem) }
  }

  /**
   * Throws before onAttach and after onDetach because controller is null then, and throws
   * ClassCastException for a controller that is not a ChooserController.
   */
  fun getModelConfiguration(): ShadeConfigurationState =
      (controller!! as ChooserController).chooserData

  /**
   * True only until the first onAttach completes, so only the first attach of an instance asks the
   * controller for a refresh.
   */
  private var initialPending = true

  override fun createViewContent(root: View): SearchPanelHolder = SearchPanelHolder(this, root)

  /**
   * Set in onAttach and cleared in onDetach; the companion's getController exposes it outside the
   * class.
   */
  protected var controller: SectionDataSource? = null

  abstract val targetedSection: Long

  abstract val isSpringboardEnabled: Boolean

  /**
   * Built in onCreate from the controller that onAttach set; the companion's getAdapter exposes
   * it.
   */
  protected var adapter: ShadeSearchAdapter? = null

  final override fun onAttach(context: Context) {
    super.onAttach(context)
    ServiceLocator.getRouter().register(this)
    controller =
        (hostActivity!! as BaseActivity).getControllerFor(controllerKey) as SectionDataSource
    // ready and needsRefresh are set before openAt, so the controller opens with them in place;
    // initialPending is cleared only after openAt returns.
    with(controller as ChooserController) {
      ready = false
      needsRefresh = initialPending
      // Two boolean resources are read again on each attach to set titleSet and shadesActivated.
      titleSet = readBool(R.bool.use_shade_chooser_as_default)
      shadesActivated = readBool(R.bool.open_shade_chooser_on_first_click)
      // Opening through childFragmentManager places the chooser inside this fragment's
      // containerId.
      openAt(containerId, NavigationMode.NORMAL, childFragmentManager)
      initialPending = false
    }
    (controller!! as ChooserController).addListener(this)
  }

  final override fun isLocked(): Boolean = runSuspended(PendingWorkQuery(this), LockedQuery(this))

  /**
   * Each new view starts with the chooser data collapsed; controller must already be set by
   * onAttach.
   */
  final override fun onCreateView(
      inflater: LayoutInflater,
      group: ViewGroup?,
      state: Bundle?
  ): View? {
    (controller!! as ChooserController).chooserData.isExpanded = false
    val layout =
        inflater.inflate(R.layout.fragment_part_chooser_navigation, group, false /* attachToRoot */)
    bindView(layout, state)
    val viewReadyAction = ViewReadyAction(this)
    // The view-ready action and then the navigation reset are queued, in that order, on the view
    // actions.
    runOnViewReady(viewReadyAction)
    // The first page of what the chooser has loaded goes into the container (a later load resets
    // the navigation again).
    viewActions.enqueue(navigation.ResetNavigationAction(this))
    return layout
  }

  /**
   * Refresh work runs only when there is a controller and the chooser data has no selection.
   */
  final override fun refresh(vararg refreshables: Refreshable) {
    super.refresh(*refreshables)
    val controller = controller
    if (controller != null && !getModelConfiguration().hasSelection) {
      // A selection refresh reloads the controller's items.
      if (refreshables.contains(Refreshable.PART_CHOOSER_SELECTION)) {
        (controller as ChooserController).refreshItems()
      }
      // On a price refresh, non-empty results are pushed into the data layer's option selections,
      // and then each registered listener is told to show empty.
      if (BaseActivity.refreshHelper.shouldRefresh(
          Refreshable.PRICE_CONFIGURABLE, refreshables = *refreshables)) {
        val chooserController = controller as ChooserController
        if (!chooserController.chooserData.results.isEmpty()) {
          DataLayer.getInstance()!!
              .optionData
              .updateSelections(chooserController.chooserData.results)
        }
        for (listener in chooserController.listenerRegistry.listeners) {
          listener.showEmpty()
        }
      }
    }
  }

  /**
   * pendingValue must be a DisplayItemKey or the cast throws. Without a Chooser_Container parent
   * or a controller nothing happens; otherwise a ChooserRefresher for the item runs once the
   * parent's view is ready.
   */
  override fun bind(pendingValue: Any?, holder: ItemHolder?) {
    val item = pendingValue as DisplayItemKey
    val parent = parentFragment as Chooser_Container?
    if (parent != null) {
      controller?.let { target ->
        parent.runOnViewReady(ChooserRefresher(parent, this, target, item))
      }
    }
  }

  /**
   * The adapter needs the controller, which onAttach sets before onCreate runs.
   */
  final override fun onCreate(state: Bundle?) {
    super.onCreate(state)
    adapter = ShadeSearchAdapter(this, controller!!)
  }

  /**
   * Undoes onAttach before the super call, and leaves controller null so that refresh does nothing
   * afterwards.
   */
  final override fun onDetach() {
    ServiceLocator.getRouter().unregister(this)
    (controller as ChooserController?)?.removeListener(this)
    controller = null
    super.onDetach()
  }

  /**
   * Pending changes are never reported, and commit does nothing.
   */
  final override fun hasPendingChanges(): Boolean = false

  /** Back goes up one level of the navigation; false at its root. */
  fun handleBackPressed(): Boolean = getModelConfiguration().stateHolder?.goBack(false) ?: false

  final override fun commit() {}

  /** Runs [action] once the fragment has its view. */
  fun runAfterAttach(action: () -> Unit) = runOnViewReady { action() }

  /** A boolean resource, read from the fragment's resources. */
  private fun readBool(@androidx.annotation.BoolRes id: Int): Boolean = resources.getBoolean(id)

  /** Runs [action] on the chooser once the fragment has its view (see runAfterAttach). */
  fun runAction(action: () -> Unit) = runAfterAttach(action)

  companion object {
    // postRefresh and postNotify defer their actions until the fragment's view is ready.
    @JvmStatic fun postRefresh(
        base: ChooserNavigation_Base,
        singleShot: Boolean,
        recreate: Boolean
    ): Unit = base.runOnViewReady(RefreshAction(base, singleShot, recreate))

    @JvmStatic fun postNotify(
        base: ChooserNavigation_Base,
        open: Boolean
    ): Unit = base.runOnViewReady(NotifyAction(base, open))

    // Static accessors let outside callers read the protected controller and adapter.
    @JvmStatic fun getController(base: ChooserNavigation_Base) = base.controller

    @JvmStatic fun getAdapter(base: ChooserNavigation_Base) = base.adapter

    // Reports false for every fragment.
    @JvmStatic fun isBusy(base: ChooserNavigation_Base): Boolean = false

    // change receives the fragment's SearchPanelHolder through observeView.
    @JvmStatic fun applyChange(
        base: ChooserNavigation_Base,
        change: (SearchPanelHolder) -> Unit
    ): Unit = base.observeView(change)
  }
}
