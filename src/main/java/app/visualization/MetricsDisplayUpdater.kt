/*
 * Shows metric label and value lines in a two-column panel at the bottom start of the tool view.
 * The panel fades in when any line has text and fades out when none does. It is inflated and
 * attached on the first call and found by id on later calls.
 */
package app.visualization

import android.view.ViewGroup
import android.widget.RelativeLayout
import app.help.HelpSide
import app.metrics.MetricLineBuilder
import app.ui.AnimationType
import app.ui.ViewAnimator
import com.talrerel.osmose.android.activities.fragments.visualization.VisualizationMainFragment
import com.talrerel.osmose.android.seguin.R
import com.talrerel.osmose.android.util.views.TalrerelTextView

internal class MetricsDisplayUpdater(
    private val fragment: VisualizationMainFragment,
    private val metrics: MetricLineBuilder
) : (ToolViewController) -> Unit {

    override fun invoke(v: ToolViewController) {
        // The panel is inflated with attachToRoot false and then added by hand, so the root view
        // must be a RelativeLayout. Its bottom margin is reset on every call from the button
        // container's bottom help margin.
        val container = v.findViewById<ViewGroup?>(R.id.test_metrics_display) ?: (
                fragment.layoutInflater.inflate(
                        R.layout.configurator_metrics,
                        v.rootView as ViewGroup,
                        false
                        ) as ViewGroup)
                .also {
                    val localLayoutParams =
                            RelativeLayout.LayoutParams(
                                    ViewGroup.LayoutParams.WRAP_CONTENT,
                                    ViewGroup.LayoutParams.WRAP_CONTENT
                            )

                    localLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM)
                    localLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_START)
                    (v.rootView as RelativeLayout).addView(it, localLayoutParams)
                }

        (container.layoutParams as RelativeLayout.LayoutParams).bottomMargin =
                v.buttonContainer.marginFor(HelpSide.BOTTOM).margin

        val leftColumn = container.findViewById<TalrerelTextView>(R.id.test_metrics_column_1)
        val rightColumn = container.findViewById<TalrerelTextView>(R.id.test_metrics_column_2)

        val leftColumnBuilder = StringBuilder()
        val rightColumnBuilder = StringBuilder()

        // Separators go only between lines that are actually written
        var first = true
        for (line in metrics.lines) {
            val label = line.label
            val value = line.value
            // A line whose label and value are both blank is skipped. A label with a blank value
            // is wrapped in <b> tags, and the blank value is still appended so both columns keep
            // the same line count. For example, (Area, 12), (blank, blank), (Total, blank) gives a
            // left column of Area\n<b>Total</b> and a right column of 12\n.
            if (!label.isBlank() || !value.isBlank()) {
                if (!first) {
                    leftColumnBuilder.append('\n')
                    rightColumnBuilder.append('\n')
                }

                if (!value.isBlank()) {
                    leftColumnBuilder.append(label)
                } else {
                    leftColumnBuilder.append("<b>" + label + "</b>")
                }
                rightColumnBuilder.append(value)
                first = false
            }
        }

        // Both builders are blank only when no line was written, and then the panel fades out with
        // its previous text left in place.
        if (leftColumnBuilder.isBlank() && rightColumnBuilder.isBlank()) {
            ViewAnimator.animate(container, AnimationType.ALPHA_OUT)
                    .start()
        } else {
            leftColumn.text = leftColumnBuilder
            rightColumn.text = rightColumnBuilder

            ViewAnimator.animate(container, AnimationType.ALPHA_IN)
                    .start()
        }
    }
}
