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
import com.talrerel.osmose.android.activities.fragments.BaseFragment
import com.talrerel.osmose.android.seguin.R

/**
 * The configurator screen: the 3D scene with the toolbox containers and the top bar over it. While
 * started, it listens to the main controller, which runs its fragment operations on it.
 */
class VisualizationMainFragment : BaseFragment<ToolViewController>() {

    /** Run once with the views, when the screen is next shown. */
    var pendingBlock: ((ToolViewController) -> Unit)? = null

    /** The editor of a forced state, when one shows over the configurator. */
    val forcedStateEdit = AnimationState(this)

    /** The last screenshot shown over the scene, and whether it shows. */
    val screenshotHolder = ScreenshotHolder(this)

    /** What waits for the views to be made: a tutorial view to show. */
    val viewInitializationPending = ViewInitializationState()

    override fun createViewContent(root: View): ToolViewController = ToolViewController(root, this)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflateView(inflater, container, savedInstanceState, R.layout.fragment_visualization)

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
            it.refreshViews(animationType)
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

    /** Runs [action] with the views once the screen is attached and its views made. */
    fun runAfterAttach(action: (ToolViewController) -> Unit) {
        runOnViewReady(action)
    }

    companion object {
        /** The activity hosting [fragment], as its tool views' actions reach it. */
        @JvmStatic
        fun getController(fragment: VisualizationMainFragment) = fragment.mController
    }
}
