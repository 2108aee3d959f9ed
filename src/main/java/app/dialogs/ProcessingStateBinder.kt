/*
 * Binds the processing dialog's content views to its state on each call: the state's ordinal picks
 * a branch that sets whether the dialog can be cancelled and starts animations on the icon, footer
 * and content views. Ordinal 0 shows resultMessage in red, 1 blocks cancelling while the footer
 * fades in, 2 shows the result in the primary text color with an optional detail line, and any
 * other ordinal switches the views at once.
 */
package app.dialogs

import android.view.View
import app.ui.ActivityExtras
import app.ui.AnimationType
import app.ui.AnimatorFactory
import com.talrerel.osmose.android.seguin.R

/**
 * Shows the views that belong to the dialog's current processing state.
 */
internal class ProcessingStateBinder(private val dialog: ProcessingDialogFragment) : (ContentViewHolder) -> Unit {
    override fun invoke(holder: ContentViewHolder) {
        holder.run {
            // Branches are chosen by the state's ordinal
            when (dialog.state.ordinal) {
                0 -> {
                    dialog.isCancelable = true
                    labelView.value.text = dialog.resultMessage
                    labelView.value.setTextColor(ActivityExtras.resolveColor(dialog.requireContext(), R.color.red_400))
                    // The icon and footer get reversed ALPHA_OUT animators while the content gets
                    // ALPHA_IN.
                    AnimatorFactory.create(iconView, AnimationType.ALPHA_OUT).apply { reversed = true }.start()
                    AnimatorFactory.create(footerView, AnimationType.ALPHA_OUT).apply { reversed = true }.start()
                    detailLabel.value.visibility = View.GONE
                    confirmButton.value.text = dialog.subtitle
                    AnimatorFactory.create(contentView, AnimationType.ALPHA_IN).start()
                }
                1 -> {
                    // The dialog cannot be cancelled while this branch's views are shown.
                    dialog.isCancelable = false
                    AnimatorFactory.create(iconView, AnimationType.ALPHA_OUT).apply { reversed = true }.start()
                    AnimatorFactory.create(footerView, AnimationType.ALPHA_IN).start()
                    AnimatorFactory.create(contentView, AnimationType.ALPHA_OUT).apply { reversed = true }.start()
                }
                2 -> {
                    dialog.isCancelable = true
                    labelView.value.text = dialog.resultMessage
                    labelView.value.setTextColor(ActivityExtras.resolveColor(dialog.requireContext(), R.color.primaryTextColor))
                    AnimatorFactory.create(iconView, AnimationType.ALPHA_OUT).apply { reversed = true }.start()
                    AnimatorFactory.create(footerView, AnimationType.ALPHA_OUT).apply { reversed = true }.start()
                    detailLabel.value.text = dialog.detailMessage
                    // Shown only when detailMessage is non-null; an empty string still shows the
                    // label.
                    detailLabel.value.visibility = if (dialog.detailMessage != null) {
                        View.VISIBLE
                    } else {
                        View.GONE
                    }
                    // closeLabel takes priority over subtitle when set.
                    confirmButton.value.text = dialog.closeLabel ?: dialog.subtitle
                    AnimatorFactory.create(contentView, AnimationType.ALPHA_IN).start()
                }
                else -> {
                    dialog.isCancelable = true
                    // Zero durations apply these changes without a visible animation.
                    AnimatorFactory.create(iconView, AnimationType.ALPHA_IN).apply { duration = 0L }.start()
                    AnimatorFactory.create(footerView, AnimationType.ALPHA_OUT).apply {
                        reversed = true
                        duration = 0L
                    }.start()
                    AnimatorFactory.create(contentView, AnimationType.ALPHA_OUT).apply {
                        reversed = true
                        duration = 0L
                    }.start()
                }
            }
        }
    }
}
