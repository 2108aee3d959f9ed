/*
 * Advances the help tutorial by one step for a tool view. It builds the step after the view
 * model's index from a lazily created shared HelpStepBuilder, then either ends help or submits the
 * step. For a button target, the step's group may first be shown as an overlay, with the submit
 * run after it. Whether the tool view closes depends on the path taken.
 */
package app.visualization

import com.talrerel.osmose.android.activities.fragments.visualization.VisualizationMainFragment
import com.talrerel.osmose.android.util.views.layouts.TalrerelButtonContainer
import events.HelpEndedEvent
import app.ui.HelpStepBuilder
import help.HelpTargetType
import help.TutorialViewModel
import routing.Router
import app.bootstrap.ServiceLocator
import app.configurator.RunnableAction
import tutorial.TutorialGroup
import tutorial.TutorialStep

class ButtonClickAction(
        private val helpStepListener: VisualizationMainFragment,
        private val tutorialViewModel: TutorialViewModel?
) : Function1<ToolViewController, Unit> {

    override fun invoke(activity: ToolViewController) {
        val currentHelpStepIndex: Int
        // With no view model the index is -1, so the step built below is 0; an index of 2 builds
        // step 3.
        currentHelpStepIndex = tutorialViewModel?.index ?: -1
        // Lazily create the shared help step builder
        val holder = HelpStepBuilder.holder
        var builder = holder.value
        if (builder == null) {
            builder = holder.value
            if (builder == null) {
                // The value is read again under the lock so only one caller runs the initializer,
                // and clearing it afterwards keeps it from running again here.
                synchronized(holder) {
                    builder = holder.value
                    if (builder == null) {
                        builder = holder.initializer!!.invoke()
                        holder.value = builder
                        holder.initializer = null
                    }
                }
            }
        }
        val helpStepBundleOpt = HelpStepBuilder.buildSteps(
                builder as HelpStepBuilder,
                activity.context,
                currentHelpStepIndex + 1,
                ButtonActionRunnable(activity)
        )
        // A null bundle means there is no further step, so help is ended through the router's
        // dialogs instead.
        if (helpStepBundleOpt != null) {
            val submit = com.google.android.exoplayer2.audio.a_2(
                    6, activity, helpStepListener, helpStepBundleOpt
            )
            val targetInfo = helpStepBundleOpt.target

            val dismissDialogOnComplete = when (targetInfo.targetType) {
                HelpTargetType.BUTTON -> {
                    val container: TalrerelButtonContainer = activity.getButtonContainer()
                    // Button targets must carry an element position, or !! throws.
                    val element = targetInfo.elementPosition!!
                    val overlay = activity.tutorial
                    val step = overlay.stepsByElement.get(element) as TutorialStep?
                    if (step == null) {
                        submit.run()
                        true
                    } else {
                        val group = overlay.groups.get(step.groupId) as TutorialGroup?
                        if (group != null && group.enabled && !group.shown) {
                            overlay.show(
                                    container,
                                    group.position,
                                    true,
                                    RunnableAction(submit)
                            )
                            false
                        } else {
                            submit.run()
                            // Closes unless the group exists, is enabled and was already shown;
                            // for example, a disabled group gives true.
                            group == null || !group.enabled || !group.shown
                        }
                    }
                }

                else -> {
                    // Non-button targets close before submitting, and the false result prevents a
                    // second close.
                    activity.close()
                    submit.run()
                    false
                }
            }

            if (dismissDialogOnComplete) {
                activity.close()
            }
        } else {
            (ServiceLocator.router as Router).dialogs.dispatch(HelpEndedEvent)
        }
    }
}
