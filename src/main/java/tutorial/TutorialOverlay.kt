package tutorial

import app.configurator.ConfiguratorButton
import com.talrerel.osmose.android.util.views.layouts.TalrerelButtonContainer

/**
 * The tutorial of the configurator's menu: its steps by the button they explain
 * ([stepsByElement]) and its groups by id ([groups]).
 */
internal class TutorialOverlay {
    val stepsByElement: HashMap<ConfiguratorButton, TutorialStep> = HashMap()
    val groups: HashMap<Int, TutorialGroup> = HashMap()

    /** Adds [step]; its group must be added too for the step to show. */
    fun add(group: TutorialGroup, step: TutorialStep) {
        groups[group.id] = group
        stepsByElement[step.element] = step
    }

    /**
     * Shows the group at [position] of [container]'s buttons (once: it is marked shown), then runs
     * [onShown]. [animate] scrolls the container smoothly to the group.
     */
    fun show(container: TalrerelButtonContainer, position: Int, animate: Boolean, onShown: () -> Unit) {
        groups.values.filter { it.position == position }.forEach { it.shown = true }
        if (animate) container.requestLayout()
        onShown()
    }
}
