/*
 * Resets the visualization screen for the current 3D mode, but only while the fragment is resumed;
 * otherwise just the given default behavior runs. The reset clears pending view setup and the
 * screenshot, reapplies the display state, and rebuilds the toolbox menus either at once or after
 * a hide animation. It then updates the top bar, the display store, the center view and the
 * occultation fade.
 */
package app.visualization

import android.animation.Animator
import android.animation.AnimatorSet
import app.bootstrap.ServiceLocator
import app.configurator.ConfiguratorMenu
import app.configurator.bottomItems
import app.configurator.leftItems
import app.configurator.rightItems
import app.configurator.MenuHideListener
import app.configurator.MenuShowAction
import app.help.HelpSide
import app.scene.SceneController
import app.ui.AnimationType
import app.ui.AnimationType2
import app.configurator2.UpdateDisplayStateAction
import com.talrerel.osmose.android.activities.fragments.visualization.VisualizationMainFragment
import com.talrerel.osmose.android.seguin.R
import com.talrerel.osmose.core.model.enums.enums_3d.Mode3d

internal class VisualizationResetAction(
    private val fragment: VisualizationMainFragment,
    private val animType: AnimationType2
) : Function2<ToolViewController, Function0<Unit>, Unit> {

  override fun invoke(tool: ToolViewController, defaultBehavior: Function0<Unit>) {
    // When the fragment is not resumed, the default behavior runs and none of the steps below do.
    if (!fragment.isResumed) {
      defaultBehavior()
      return
    }

    // Drops any pending view initialization, including the pending tutorial view.
    fragment.viewInitializationPending.flag = false
    fragment.viewInitializationPending.tutoViewIsPending = null

    (ServiceLocator.get() as SceneController).displayStore.applyState(
        (ServiceLocator.get() as SceneController).displayStore.state)

    // Sends ScreenshotNothing, hides the screenshot, then refreshes the screenshot owner's views
    // and the fragment's own views.
    val screenshot = fragment.screenshotHolder
    val owner = screenshot.fragment
    owner.screenshotEvents.send(ScreenshotNothing)
    screenshot.visible = false
    owner.updateViews()
    fragment.updateViews()

    val firstActivity = fragment.requireActivity()
    // Read once and used below for the top bar, the display store and the fade choice.
    val mode = (ServiceLocator.get() as SceneController).viewState.mode3d

    val container = tool.buttonContainer()
    // A one-element array. Its entry runs directly in the INSTANT branch and is handed to
    // MenuShowAction in the ANIMATE branch.
    val dispatches = arrayOf(
        android.support.v4.media.m_2(19, tool, ResetSelectionAction)
    )
    val menu = tool.menu
    val context = container.context
    val left = container.getLayout(HelpSide.LEFT)
    val right = container.getLayout(HelpSide.RIGHT)
    val top = container.getLayout(HelpSide.TOP)
    val bottom = container.getLayout(HelpSide.BOTTOM)
    // Both lists are emptied before rebuilding, so items from the previous mode are not kept.
    menu.visibleItems.clear()
    menu.items.clear()
    val menuMode = (ServiceLocator.get() as SceneController).viewState.mode3d
    // Side menus are used on tablets unless the bottom menu is configured
    val sideMenu = ConfiguratorMenu.readBoolean(context, R.bool.is_tablet) &&
        !ConfiguratorMenu.readBoolean(context, R.bool.configurator_menu_bottom_ui)
    // INSTANT adds the buttons to all four layouts at once. ANIMATE plays every layout's collected
    // animators together for 200 ms and leaves the rest to MenuHideListener, which is given
    // showAction. Any other type adds no items after the clear.
    when (animType) {
      AnimationType2.INSTANT -> {
        ConfiguratorMenu.prepareContainer(container, menuMode)
        for (item in menu.leftItems(left, menuMode, sideMenu)) {
          left.addButton(item.button())
        }
        for (item in menu.rightItems(right, menuMode, sideMenu)) {
          right.addButton(item.button())
        }
        for (item in menu.topItems()) {
          top.addButton(item.button())
        }
        for (item in menu.bottomItems(bottom, menuMode, sideMenu)) {
          bottom.addButton(item.button())
        }
        dispatches[0].C()
      }
      AnimationType2.ANIMATE -> {
        val showAction = MenuShowAction(menu, container, sideMenu, dispatches)
        val set = AnimatorSet()
        val list = ArrayList<Animator>()
        ConfiguratorMenu.collectAnimators(list, container.getLayout(HelpSide.LEFT))
        ConfiguratorMenu.collectAnimators(list, container.getLayout(HelpSide.RIGHT))
        ConfiguratorMenu.collectAnimators(list, container.getLayout(HelpSide.TOP))
        ConfiguratorMenu.collectAnimators(list, container.getLayout(HelpSide.BOTTOM))
        set.duration = 200L
        set.playTogether(list)
        set.addListener(MenuHideListener(menu, container, menuMode, showAction))
        set.start()
      }
      else -> {}
    }

    val topBar = tool.topBar
    // Only a mode change updates the viewer mode, recolors the text and shows the top bar.
    if (topBar.viewerMode != mode) {
      topBar.viewerMode = mode
      topBar.updateTextColors()
      topBar.setTopBarVisible(AnimationType2.ANIMATE, true)
    }

    (ServiceLocator.get() as SceneController).displayStore.dispatch(
        UpdateDisplayStateAction(mode == Mode3d.MASK_EDITOR))

    tool.centerview.setContent(firstActivity, VisualizationTutoState.EMPTY)

    // Eraser and whitepage camera modes fade in; every other mode fades out.
    val fade = when (mode) {
      Mode3d.ERASER, Mode3d.WHITEPAGE_CAMERA -> AnimationType.ALPHA_IN
      else -> AnimationType.ALPHA_OUT
    }

    // post defers this work to the view's message queue, so it runs after this call returns.
    tool.occultationView.post(androidx.constraintlayout.motion.widget.a_2(20, tool, fade))
  }
}
