/*
 * Base fragment for a chooser's content pane. onAttach fetches the ChooserController for its
 * Screen key from the host activity and listens to it, and onDetach undoes that. onCreateView
 * inflates the content layout, queues a ViewBinder and calls the subclass's refreshLayout, and it
 * hides loading when a selection already exists. refresh and onPrepareRefresh reload items through
 * the controller. Lazy providers fill the configurable key, loading text, navigation item and back
 * button size on first read. postDelayed times work from the attach time.
 */
package com.talrerel.osmose.android.activities.fragments.visualization.choosers.navigation.content

import app.events2.AccessoryListener
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.catalog.key.DisplayItemKey
import app.home.ChooserController
import com.talrerel.osmose.android.activities.BaseActivity
import com.talrerel.osmose.android.activities.fragments.BaseFragment
import com.talrerel.osmose.android.seguin.R
import com.talrerel.osmose.core.model.objects.server.Accessory
import app.chooser.view.BackButtonSizeProvider
import app.chooser.view.ChooserView
import contentui.ConfigurableProvider
import app.chooser.view.ItemsComputer
import app.chooser.view.LoadingHider
import app.chooser.view.LoadingTextProvider
import app.chooser.view.NavigationItemProvider
import app.chooser.view.ViewBinder
import app.search.ListScreenView
import app.search.Screen
import app.search.SectionDataSource
import holders.ContentHolder
import java.util.ArrayList
import java.util.LinkedHashMap
import progress.ConfigurationProgress
import app.list.ContentListener
import app.bootstrap.Screen as Refreshable
import app.bootstrap.ServiceLocator

abstract class Chooser_Base(controllerKey: Screen) :
    BaseFragment<ChooserView>(), ContentListener, ListScreenView, AccessoryListener {

  /**
   * Returns isAttachedFlag, a constant true, unless a subclass overrides it.
   */
  open fun isMultiSelect(): Boolean = isAttachedFlag

  protected val controllerKey: Screen = controllerKey
  private val isAttachedFlag: Boolean = true
  /**
   * Assigned only by onAttach and cleared by onDetach.
   */
  public var controller: ChooserController? = null
    get() = field
    private set

  /**
   * Each lazy value is computed on first read and then kept for the life of the instance.
   */
  private val configurableLazy: DisplayItemKey by lazy(ConfigurableProvider(this))

  private val loadingMessageLazy: String by lazy(LoadingTextProvider(this))

  val navigationItem by lazy(NavigationItemProvider(this))

  val backButtonSize by lazy(BackButtonSizeProvider(this))

  /**
   * Subclasses return the work that fills the list.
   */
  abstract fun prepareItems(list: ArrayList<*>, productBox: LinkedHashMap<*, *>): () -> Unit

  abstract val title: String?

  override fun createViewContent(root: View): ChooserView = ChooserView(root, loadingMessageLazy)

  /**
   * Only when refreshHelper accepts the refreshables with no specific target, and only with a
   * controller whose data has no selection, loading is hidden and items are recomputed once the
   * view is ready.
   */
  final override fun refresh(vararg refreshables: Refreshable) {
    super.refresh(*refreshables)
    if (BaseActivity.refreshHelper.shouldRefresh(null, refreshables = *refreshables)) {
      val controller = controller
      if (controller != null && !controller.chooserData.hasSelection) {
        runOnViewReady(LoadingHider(this))
        runOnViewReady(ItemsComputer(this))
      }
    }
  }

  /**
   * The casts throw for a controller that is not a ChooserController; the listener is added before
   * the field is set.
   */
  final override fun onAttach(context: Context) {
    super.onAttach(context)
    ServiceLocator.getRouter().register(this)
    val chooserController =
        (hostActivity!! as BaseActivity).getControllerFor(controllerKey) as SectionDataSource
            as ChooserController
    chooserController.addListener(this)
    controller = chooserController
  }

  override fun dismiss() {}

  final override fun updateAccessoryCount(count: Long, accessory: Accessory) {}

  /**
   * ViewBinder is queued before refreshLayout runs. LoadingHider is queued only when a selection
   * exists, because refresh does its loading work only when there is no selection.
   */
  final override fun onCreateView(inflater: LayoutInflater, group: ViewGroup?, state: Bundle?): View? {
    val contentView =
        inflater.inflate(R.layout.fragment_part_chooser_content, group, false/* attachToRoot */)
    bindView(contentView, state)
    viewActions.add(ViewBinder(this))
    refreshLayout()
    val controller = controller
    if (controller != null && controller.chooserData.hasSelection) {
      runOnViewReady(LoadingHider(this))
    }
    return contentView
  }

  abstract fun refreshLayout()

  /**
   * Zero unless a subclass overrides it.
   */
  open val defaultCount: Int
    get() = 0

  fun configurable(): DisplayItemKey = configurableLazy

  /** The navigation item this content shows. */
  val configurable: DisplayItemKey
    get() = configurableLazy

  /** Runs [runnable] on the main handler once [delayMillis] ms have passed since the attach. */
  fun postDelayed(delayMillis: Int, runnable: () -> Unit) = postDelayed(this, delayMillis.toLong(), runnable)

  /**
   * Undoes onAttach before the super call; with controller null afterwards, refresh,
   * onPrepareRefresh and onClearAll do nothing.
   */
  final override fun onDetach() {
    ServiceLocator.getRouter().unregister(this)
    controller?.removeListener(this)
    controller = null
    super.onDetach()
  }

  /**
   * refreshItems returns the entries that need work. A non-empty result goes to
   * applyAccessoryShades with both flags false, and needsRefresh is cleared either way.
   */
  override fun onPrepareRefresh() {
    controller?.let {
      val refreshRequired = it.refreshItems()
      if (refreshRequired.isNotEmpty()) {
        it.applyAccessoryShades(refreshRequired, false, false)
      }
      it.needsRefresh = false
    }
  }

  /** The list has content: the loading indicator goes. */
  override fun onContentAvailable() {
    runOnViewReady(content.DisableLoadingAction(this))
  }

  /**
   * showItems and showEmpty do nothing unless a subclass overrides them.
   */
  override fun showItems(list: List<*>) {}
  override fun showEmpty() {}

  /**
   * Accessory additions and removals are ignored, and the final modifier stops subclasses from
   * reacting to them.
   */
  final override fun onAccessoryAdded(accessory: Accessory) {}

  final override fun onAccessoryRemoved(accessory: Accessory) {}

  /**
   * Clearing all reloads the controller's items when there is a controller.
   */
  final override fun onClearAll() {
    controller?.refreshItems()
  }

  override fun onConfigurationChosen(newProgress: ConfigurationProgress) {}

  override fun refresh() {}

  /** Runs [action] with the chooser's view once the fragment has it. */
  fun runAfterAttach(action: (ChooserView) -> Unit) = runOnViewReady(action)

  companion object {
    /** Runs [block] on the main handler once [delay] ms have passed since [attachTime]. */
    @JvmStatic fun postDelayed(base: Chooser_Base, delay: Long, block: () -> Unit) {
      val mainHandler = base.mainHandler
      // A delay of zero or less posts at once without reading attachTime.
      if (delay > 0L) {
        // With delay 500 and 200 ms since attach, remaining is 300 and block runs 300 ms later; at
        // 600 ms since attach, remaining is -100 and block is posted at once.
        val remaining = delay - (System.currentTimeMillis() - base.attachTime)
        if (remaining > 0L) {
          mainHandler.postDelayed({ block() }, remaining)
        } else {
          mainHandler.post { block() }
        }
      } else {
        mainHandler.post { block() }
      }
    }
  }
}
