/*
 * Refreshes the chooser tool area for one fragment, and acts only when that fragment is shown in
 * the visible tab. It derives three flags from the controller's chooser data and section location:
 * actions, opacity and the apply-everywhere toggle. It wires the matching listeners, then fades
 * the tool container in or out when the combined visibility changes. If the controller is ready,
 * it also stores the location's guidance as the chooser reference and posts a runnable to the UI
 * thread.
 */
package app.chooser

import androidx.fragment.app.Fragment
import com.talrerel.osmose.android.activities.fragments.visualization.choosers.Chooser_Container
import com.talrerel.osmose.android.seguin.R
import app.bootstrap.ServiceLocator
import app.home.ChooserController
import app.home.ChooserRunnable
import app.catalog.key.DisplayItemKey
import app.search.SectionDataSource
import app.dorraren.Router
import app.ui.AnimationType
import app.ui.ViewAnimator
import kotlin.jvm.internal.Ref

class ChooserRefresher(
  private val container: Chooser_Container,
  private val fragment: Fragment,
  private val presenter: SectionDataSource,
  private val resolver: DisplayItemKey
) : (ConfiguratorToolsHolder) -> Unit {
  /** Updates the chooser tools from the content of [presenter]. */
  override fun invoke(holder: ConfiguratorToolsHolder) {
    val visibleTab = container.visibleTab ?: return
    val visibleFragment = container.fragmentsByTab[visibleTab] ?: return
    // Each refresher is bound to one fragment, so refreshes for fragments in hidden tabs end here.
    if (visibleFragment != fragment) return
    val controller = presenter as ChooserController
    val chooserData = controller.chooserData
    val toLoad = controller.configuratorModeInfo
    var display = true
    var doubled = false
    var allVisible = false
    // Shared with the click listeners, which read it later
    val blueText = Ref.BooleanRef()
    val itemProduct = resolver.loadSection(chooserData)
    // Stays null without a location, and in that case the chooser reference is cleared below.
    var ref: String? = null
    // Without mode info or a loaded section, all flags stay false, so display becomes false and
    // shown tools fade out.
    if (toLoad != null && itemProduct != null) {
      val flags = chooserData.flags
      allVisible = flags.actionsEnabled
      doubled = flags.opacityEnabled
      blueText.element = false
      itemProduct.location?.also { location ->
        allVisible = allVisible || location.enabled
        blueText.element = location.visible
        ref = location.guidance
      }
      val parentId = chooserData.configuration!!.instanceId()
      val accessoryId = toLoad.accessoryInstanceId
      if (allVisible) {
        holder.overlayView.value.setOnClickListener(ApplyEverywhereClickListener(itemProduct, blueText, holder, 0))
        holder.footerView.value.setOnClickListener(ApplyEverywhereClickListener(itemProduct, blueText, holder, 1))
      }
      if (doubled) {
        // Starts checked only if the parent configuration and the accessory's instance state are
        // both found and opaque. Any missing link gives false.
        holder.doubledSwitch.value.isChecked = ((ServiceLocator.get() as Router).configurationRegistry.configurations.findByInstanceId(parentId))?.instanceState(accessoryId)?.isOpaque ?: false
        holder.doubledSwitch.value.setOnCheckedChangeListener(InstanceOpacityListener(parentId, accessoryId))
      }
      if (blueText.element) {
        // The listener is removed first, so restoring the stored auto-apply state does not fire
        // it.
        holder.applyEverywhereSwitch.setOnCheckedChangeListener(null)
        holder.applyEverywhereSwitch.isChecked = (ServiceLocator.get() as Router).toolboxPresenter.autoApplyStore.autoApplies(false)
        holder.applyEverywhereSwitch.setOnCheckedChangeListener(ToggleSwitchListener(0))
      }
    }
    // Because display starts true, this reduces to whether any of the three tools is shown.
    display = display && (allVisible || doubled || blueText.element)
    val visibilityAction: () -> Unit =
      ChooserVisibilityAction(
        holder,
        allVisible,
        doubled,
        blueText.element
      )
    // holder.isAnimating holds the last visibility applied. The fade runs only on a change;
    // otherwise a shown tool area just gets its visibility action reapplied.
    if (display != holder.isAnimating) {
      holder.isAnimating = display
      if (display) {
        visibilityAction()
      }
      val animator = ViewAnimator
        .animate(holder.doubledContainer.value, if (holder.isAnimating) AnimationType.ALPHA_IN else AnimationType.ALPHA_OUT)
      animator.delay = 350L
      if (holder.isAnimating) {
        // The expanded preference is shared through Chooser_Container. The first fade-in reads the
        // resource default and caches it for later refreshes.
        var open = Chooser_Container.chooserExpanded
        if (open == null) {
          open = holder.resources.getBoolean(R.bool.auto_open_chooser_tools)
          Chooser_Container.chooserExpanded = open
        }
        // Only when the cached preference differs from the holder's expanded state does the fade
        // end with a ChooserRefreshAction.
        if (open != holder.chooserExpanded) {
          animator.onEnd = ChooserRefreshAction(holder)
        }
      }
      animator.start()
    } else {
      if (display) {
        visibilityAction()
      }
    }

    if (controller.isReady) {
      controller.chooserData.reference = ref
      if (controller.isReady) {
        controller.activity!!.runOnUiThread(ChooserRunnable(controller, 2))
      }
    }
  }
}
