package app.help

import com.talrerel.osmose.android.util.views.layouts.TalrerelButtonContainer

/** Resets the container's help state if [target] is still its current step. */
internal class ClearHelpAction(
    private val container: TalrerelButtonContainer,
    private val target: HelpStep,
) : () -> Unit {
    override fun invoke() {
        // A late callback for an earlier step leaves a newer step's state untouched.
        if (container.currentStep != null && container.currentStep == target) {
            container.helpViewState.reset()
            container.pendingTarget = null
            container.pendingLayout = null
            container.pendingView = null
        }
    }
}
