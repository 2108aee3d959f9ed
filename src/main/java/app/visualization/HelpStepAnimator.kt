/*
 * Shows one step of the step-by-step help on the tool view's button container, or takes the help
 * down when the step is null. The step type picks the anchor and the size resources, a new
 * HelpStep becomes currentStep, its path is computed and the big help view fades in. When a step
 * replaces one already on screen and is not flagged animated, the view slides to the path start
 * and resizes over 400 ms. All shared state (current, previous and pending steps, the animating
 * flag, path, point and the animator lists) lives on buttonContainer.
 */
package app.visualization

import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import app.configurator.ConfiguratorButton
import app.help.AnimationUpdateListener
import app.help.ClearHelpAction
import app.help.HelpAnchor
import app.help.HelpStep
import app.ui.AnimationHelper
import app.ui.AnimationStep
import app.ui.AnimationType
import app.ui.StepType
import app.ui.ViewAnimator
import com.talrerel.osmose.android.activities.fragments.visualization.VisualizationMainFragment
import com.talrerel.osmose.android.seguin.R

internal class HelpStepAnimator(private val fragment: VisualizationMainFragment, private val step: AnimationStep?) :
    (ToolViewController) -> Unit {

    override fun invoke(v: ToolViewController) {
        if (step != null) {
            val animationStep = step.value
            val helpAnchor: HelpAnchor
            val verticalDimensionResId: Int
            val horizontalDimensionResId: Int
            val clickedButton: ConfiguratorButton?

            when (animationStep.type) {
                StepType.BUTTON -> {
                    helpAnchor = HelpAnchor.BUTTON
                    verticalDimensionResId = R.dimen.visualization_step_by_step_help_height
                    horizontalDimensionResId = R.dimen.visualization_step_by_step_help_width

                    clickedButton = animationStep.config
                }
                StepType.GIF -> {
                    helpAnchor = HelpAnchor.BOTTOM
                    verticalDimensionResId = R.dimen.visualization_step_by_step_help_gif_height
                    horizontalDimensionResId = R.dimen.visualization_step_by_step_help_gif_width

                    clickedButton = null
                }
                StepType.CENTER_PHOTO -> {
                    helpAnchor = HelpAnchor.CENTER
                    verticalDimensionResId = R.dimen.visualization_step_by_step_help_center_photo_height
                    horizontalDimensionResId = R.dimen.visualization_step_by_step_help_center_photo_width

                    clickedButton = null
                }
                else -> {
                    throw IllegalArgumentException("Unsuported step type : ${animationStep.type}")
                }
            }

            val resources = v.resources
            val buttonContainer = v.buttonContainer

            // Sizes are read as pixel offsets from dimension resources, and the last argument is
            // true only for the step at index 0.
            val newStep = HelpStep(
                clickedButton,
                helpAnchor,
                resources.getDimensionPixelOffset(verticalDimensionResId),
                resources.getDimensionPixelOffset(horizontalDimensionResId),
                step.index == 0
            )

            val callback =
                com.google.android.datatransport.runtime.scheduling.jobscheduling.f_2(
                    15,
                    fragment,
                    step
                )
            // This is read before currentStep is overwritten below. It records whether help was
            // already on screen, and it sets both the fade duration and which animation branch
            // runs.
            val wasPreviouslyEmpty = buttonContainer.currentStep == null

            AnimationHelper.prepare(buttonContainer.bigHelpView)

            buttonContainer.currentStep = newStep
            buttonContainer.previousStep = null
            buttonContainer.pendingStep = null

            buttonContainer.clearHelp()

            // On a first show the view starts fully transparent, so the fade-in starts from
            // nothing.
            if (wasPreviouslyEmpty) {
                buttonContainer.bigHelpView.alpha = 0 / 255.0f
            }

            buttonContainer.smallView.alpha = 0
            buttonContainer.largeView.alpha = 0

            buttonContainer.animating = false
            callback.call(buttonContainer.bigHelpView)

            // currentStep is newStep here, so the path uses the new step's offsets. In the result,
            // first holds the target x and y, and second is an optional path that is copied into
            // the shared path, or the shared path is reset when it is absent.
            val localPath = buttonContainer
                .computePath(newStep, buttonContainer.currentStep!!.offsetX, buttonContainer.currentStep!!.offsetY)
            val path = buttonContainer.path
            val computedPath = localPath.second
            if (computedPath != null) {
                path.set(computedPath)
            } else {
                path.reset()
            }

            com.google.android.material.color.utilities.a_2.u(
                ViewAnimator,
                buttonContainer.bigHelpView,
                AnimationType.ALPHA_IN
            )
            // This targets full opacity (0xff = 255). The second argument is 0 on a first show and
            // 400 when a step was already visible.
            buttonContainer.animateAlpha(0xff, if (wasPreviouslyEmpty) 0 else 400)

            val point = buttonContainer.point

            // Move and resize the help view from its previous step instead of showing it in place
            if (!wasPreviouslyEmpty && !newStep.animated) {
                // The width and height taken before measuring are the start sizes for the resize
                // animators. The view is measured within them with AT_MOST and laid out again at
                // its current bounds.
                val h = buttonContainer.bigHelpView.height
                val w = buttonContainer.bigHelpView.width
                point.set(w, h)
                buttonContainer.bigHelpView.measure(
                    View.MeasureSpec.makeMeasureSpec(point.x, View.MeasureSpec.AT_MOST),
                    View.MeasureSpec.makeMeasureSpec(point.y, View.MeasureSpec.AT_MOST)
                )
                buttonContainer.bigHelpView.layout(
                    buttonContainer.bigHelpView.left,
                    buttonContainer.bigHelpView.top,
                    buttonContainer.bigHelpView.right,
                    buttonContainer.bigHelpView.bottom
                )
                buttonContainer.requestLayout()

                // The move, the resize and the delayed post all use 400 ms, and the animators are
                // kept in viewAnimators and animatorSets.
                val position = buttonContainer.bigHelpView
                    .animate()
                    .x(localPath.first[0].toFloat())
                    .y(localPath.first[1].toFloat())
                    .setDuration(400L)
                    .setInterpolator(AccelerateDecelerateInterpolator())

                buttonContainer.viewAnimators.add(position)
                position.start()

                // Width animates to newStep.offsetY and height to newStep.offsetX, with index 0 or
                // 1 passed to AnimationUpdateListener. For example, going from 300 x 200 with
                // offsetX 180 and offsetY 240 gives width 300 to 240 and height 200 to 180.
                val width = ValueAnimator.ofInt(w, newStep.offsetY)
                width
                    .addUpdateListener(
                        AnimationUpdateListener(buttonContainer, 0)
                    )

                val height = ValueAnimator.ofInt(h, newStep.offsetX)
                height.addUpdateListener(
                    AnimationUpdateListener(
                        buttonContainer,
                        1
                    )
                )

                val scale = AnimatorSet().apply {
                    setDuration(400L).interpolator = AccelerateDecelerateInterpolator()

                    playTogether(height, width)
                }
                buttonContainer.animatorSets.add(scale)
                scale.start()

                buttonContainer.helperView.postDelayed(
                    androidx.constraintlayout.helper.widget.a_2(
                        16,
                        buttonContainer
                    ), 400L
                )
            } else {
                // In the in-place case, animating is set, and point takes offsetY as x and offsetX
                // as y, the same pairing the resize animators use.
                buttonContainer.animating = true
                point.set(buttonContainer.currentStep!!.offsetY, buttonContainer.currentStep!!.offsetX)
            }
        } else {
            val buttonContainer = v.buttonContainer
            // Help is hidden only if a step is shown. pendingStep takes previousStep, and when the
            // fade-out ends it hands the captured step to ClearHelpAction.
            if (buttonContainer.currentStep != null) {
                buttonContainer.clearHelp()

                buttonContainer.animating = true
                val step = buttonContainer.currentStep!!
                buttonContainer.pendingStep = buttonContainer.previousStep
                ViewAnimator.animate(buttonContainer.bigHelpView, AnimationType.ALPHA_OUT)
                    .apply {
                        endAction = ClearHelpAction(
                            buttonContainer,
                            step
                        )
                    }
                    .start()
                buttonContainer.animateAlpha(0x00, 0)
            }
            // clearView runs whether or not help was on screen.
            v.clearView()
        }
    }
}
