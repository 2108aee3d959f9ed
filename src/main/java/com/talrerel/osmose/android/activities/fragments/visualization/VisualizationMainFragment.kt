package com.talrerel.osmose.android.activities.fragments.visualization

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import app.bootstrap.ServiceLocator
import app.visualization.AnimationState
import app.visualization.HelpStepAnimator
import app.visualization.ScreenshotHolder
import app.visualization.ViewInitializationState
import app.visualization.VisualizationTutoState
import app.ui.AnimationStep
import app.ui.AnimationType2
import app.visualization.ToolViewController
import app.configurator2.ToolbarButton
import app.events2.VisualizationButtons
import visualization.ClassesUpdate
import com.talrerel.osmose.android.activities.fragments.BaseFragment
import com.talrerel.osmose.android.seguin.R

/**
 * The configurator screen: the 3D scene with the toolbox containers and the top bar over it. While
 * started, it listens to the main controller, which runs its fragment operations on it.
 */
class VisualizationMainFragment : BaseFragment<ToolViewController>(), app.popup.PopupListener,
    app.callbacks.FurnitureListener, viewport.IViewportUpdater {

    /** Run once with the views, when the screen is next shown. */
    var pendingBlock: ((ToolViewController) -> Unit)? = null

    /** The editor of a forced state, when one shows over the configurator. */
    val forcedStateEdit = AnimationState(this)

    /** The last screenshot shown over the scene, and whether it shows. */
    val screenshotHolder = ScreenshotHolder(this)

    /** Told of the clicks on the screenshot panel's buttons (close, share). */
    val listener: ScreenshotHolder
        get() = screenshotHolder

    /** What happens to the screenshot panel (a new screenshot, none). */
    val screenshotEvents = app.visualization.ScreenshotEvents(this)

    /** Shows the screenshots taken over the screen. */
    val screenshotHelper = app.visualization.VisualizationManager(this)

    /** Runs the screen's actions on the main thread. */
    val handler = android.os.Handler(android.os.Looper.getMainLooper())

    /** The adapter of the top banner's recap rows, once the banner's list is made. */
    var adapter: com.talrerel.osmose.android.adapters.RecapAdapter? = null

    /** What waits for the views to be made: a tutorial view to show. */
    val viewInitializationPending = ViewInitializationState()

    override fun createViewContent(root: View): ToolViewController = ToolViewController(root, this).also { content ->
        // The top banner's recap rows: a horizontal strip in the banner's recycler container, whose
        // height is the banner's, so that it covers nothing below the top bar.
        adapter = com.talrerel.osmose.android.adapters.RecapAdapter(this, ViewGroup.LayoutParams.WRAP_CONTENT).also { recap ->
            (content.topBar.findView(R.id.fragment_visualization_top_banner_recap_recycler_container) as ViewGroup).addView(
                androidx.recyclerview.widget.RecyclerView(root.context).apply {
                    layoutManager = androidx.recyclerview.widget.LinearLayoutManager(root.context, androidx.recyclerview.widget.RecyclerView.HORIZONTAL, false)
                    this.adapter = recap
                }
            )
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflateView(inflater, container, savedInstanceState, R.layout.fragment_visualization)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        postOrInvoke(app.visualization.RecapShowAction(savedInstanceState, view, this), null)
    }

    override fun onStart() {
        super.onStart()
        ServiceLocator.getRouter().addListener(this)
    }

    override fun onStop() {
        ServiceLocator.getRouter().removeListener(this)
        super.onStop()
    }

    /**
     * Runs [action] on the fragments of the screen's containers (its child fragments), once the
     * views are ready.
     */
    fun updateFragments(action: (ToolViewController, FragmentManager) -> Unit) {
        runOnViewReady { action(it, childFragmentManager) }
    }

    fun childFragmentOperation(operation: (ToolViewController, FragmentManager) -> Unit) {
        updateFragments(operation)
    }

    /**
     * Runs [action] on the fragments of the activity (its overlay ...), once the views are ready.
     */
    fun updateChildFragments(action: (ToolViewController, FragmentManager) -> Unit) {
        runOnViewReady { action(it, parentFragmentManager) }
    }

    /**
     * Runs [operation] on the activity's fragments: now when [instant], else after the views are
     * next laid out.
     */
    fun runInActivityFragment(instant: Boolean, operation: (ToolViewController, FragmentManager) -> Unit) {
        if (instant) {
            updateChildFragments(operation)
        } else {
            postOnViewReady { operation(it, parentFragmentManager) }
        }
    }

    /**
     * Runs [action] with the views (posted to the main thread) while they are made, else
     * [default].
     */
    fun runWithBehavior(default: () -> Unit, action: (ToolViewController) -> Any?) {
        postOrInvoke({ runOnViewReady { action(it) } }, default)
    }

    /** Shows the configurator's views again, once what was shown over them closes. */
    fun showConfigurator() {
        forcedStateEdit.isDisplayed = false
        runOnViewReady { it.refresh() }
    }

    /**
     * Shows the configurator's state in the views, as [animationType] tells: the top bar and the
     * tutorial take back what [savedState] kept (null on a new screen).
     */
    fun loadConfiguration(savedState: Bundle?, animationType: AnimationType2) {
        runOnViewReady {
            if (savedState != null) {
                it.onBind(savedState)
            }
            app.visualization.VisualizationResetAction(this, animationType)(it) { it.refreshViews(animationType) }
        }
    }

    /** Redraws the configurator's views. */
    fun updateViews() {
        runOnViewReady { it.refresh() }
    }

    /** Shows [step] of the step by step help over the menu buttons; null hides the help shown. */
    fun showStepHelp(step: AnimationStep?) {
        runOnViewReady(HelpStepAnimator(this, step))
    }

    /** Shows the tutorial content [step] in the middle of the scene; null shows none. */
    fun showTutorialStep(step: VisualizationTutoState?) {
        runOnViewReady { it.centerview.setContent(requireActivity(), step ?: VisualizationTutoState.EMPTY) }
    }

    /**
     * Shows on the menu the state of the buttons of [classesToUpdate]; [forceAll] shows it on every
     * button of the menu.
     */
    fun updateButtons(classesToUpdate: List<ToolbarButton>, forceAll: Boolean = false) {
        VisualizationButtons.updateButtons(this, classesToUpdate, forceAll, 0, null)
    }

    /** The buttons of [buttons] become activated (on every screen) and show it. */
    fun onToolboxButtonActivated(buttons: List<ToolbarButton>) {
        buttons.flatMap { ClassesUpdate.buttonsOf(it) }.forEach { it.isActivated = true }
        updateButtons(buttons)
    }

    /**
     * Shows ([visible]) or hides what is laid over the scene: the camera preview, the eraser ... on
     * the main thread (the toolbox leaves fullscreen from its scheduler's thread).
     */
    fun updateCameraState(visible: Boolean) {
        handler.post { runOnViewReady { it.occultationView.visibility = if (visible) View.VISIBLE else View.GONE } }
    }

    /**
     * The project dialog of the configurator was validated: the project opened takes the name,
     * customer name and user login entered, and is saved with them (nothing when unchanged).
     */
    override fun onFurnitureSelected(selectedFurniture: app.configuration.selection.SelectedFurniture) {
        val update = selectedFurniture as? app.configuration.selection.ProjectUpdate ?: return
        if (!update.shouldUpdate) return
        val project = ServiceLocator.router.state.projectState.currentProject
        project.name = update.name
        project.replaceUniqueTagOfCategory(
            update.customerName,
            com.talrerel.osmose.core.model.objects.runtime.LocalTag.ProjectTagCategory.CUSTOMER_NAME
        )
        project.replaceUniqueTagOfCategory(
            update.userLogin,
            com.talrerel.osmose.core.model.objects.runtime.LocalTag.ProjectTagCategory.USER_LOGIN
        )
        val navigator = ServiceLocator.navigator as app.project.flow.ProjectManager
        navigator.registry.replace(
            app.project.flow.ProjectOperation.SAVE_PROJECT_INFO,
            app.project.flow.ProjectFetchAction(navigator, project)
        )
    }

    /*
     * The popup of the points of interest shown over the scene: they have neither datasheet nor
     * configuration, so the popup offers only to close it.
     */

    override fun onInfosClicked(popupItem: app.popup.PopupItem) {
        check(popupItem.hasDatasheet()) { "No datasheet for ${popupItem.name()}" }
        onClose()
    }

    override fun onVisualizeClicked(popupItem: app.popup.PopupItem) {
        check(popupItem.isDisplayable()) { "Nothing to visualize for ${popupItem.name()}" }
        onClose()
    }

    override fun onClose() {
        runOnViewReady { it.popup.hideAnimated(ui.AnimationMode.ANIMATE) }
    }

    /**
     * The controller of the recap screen that a save asked by [origin] goes through: the cart's
     * recap for an add to cart, the recap of every configuration otherwise.
     */
    fun getRecapController(origin: app.events2.UserAction): app.search.ScreenController =
        (requireActivity() as com.talrerel.osmose.android.activities.BaseActivity).getController(
            if (origin == app.events2.UserAction.ADD_TO_CART) app.search.Screen.RECAP_CART else app.search.Screen.RECAP_ALL
        )

    /** Runs [action] with the views once the screen is attached and its views made. */
    fun runAfterAttach(action: (ToolViewController) -> Unit) {
        runOnViewReady(action)
    }

    companion object {
        /** The activity hosting [fragment], as its tool views' actions reach it. */
        @JvmStatic
        fun getController(fragment: VisualizationMainFragment) = fragment.mController

        /**
         * Shows on [fragment] the step of the step by step help that points at [step]'s button,
         * among the steps that the shared help builder made last; without one, the help hides.
         */
        @JvmStatic
        fun showStepHelp(fragment: VisualizationMainFragment, step: app.help.HelpStep) {
            val steps = app.ui.HelpStepBuilder.holder.value?.steps.orEmpty()
            val index = steps.indexOfFirst { it.config == step.identifier }
            fragment.showStepHelp(if (index >= 0) IndexedValue(index, steps[index]) else null)
        }

        /** The listener of [fragment]'s screenshot panel (see [listener]). */
        @JvmStatic
        fun getListener(fragment: VisualizationMainFragment): ScreenshotHolder = fragment.listener

        /** Shows [fragment] in [mode]: in the default mode, the configurator's views. */
        @JvmStatic
        fun display(fragment: VisualizationMainFragment, mode: visualization.VisualizationMode) {
            when (mode) {
                visualization.VisualizationMode.DEFAULT -> fragment.showConfigurator()
            }
        }
    }
}
