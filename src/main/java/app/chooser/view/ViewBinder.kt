/*
 * Applies chooser settings to views that are already bound. The title becomes the empty text, and
 * the list's sizing follows the centred-chooser flag. The loader takes the controller's background
 * colour if there is one. The margin container gets equal left and right margins from
 * defaultCount.
 */
package app.chooser.view

import android.widget.FrameLayout
import android.view.ViewGroup
import com.talrerel.osmose.android.activities.fragments.visualization.choosers.navigation.content.Chooser_Base
import com.talrerel.osmose.android.seguin.R

internal class ViewBinder(
        private val base: Chooser_Base
) : (ChooserView) -> Unit {

    override fun invoke(view: ChooserView) {
        view.emptyView.text = base.title
        // Centred choosers wrap their width, so the list cannot keep a fixed size; the cast
        // expects a FrameLayout parent.
        if (view.resources.getBoolean(R.bool.center_part_choosers)) {
            view.dataRecycler.setHasFixedSize(false)
            (view.dataRecycler.layoutParams as FrameLayout.LayoutParams).width = FrameLayout.LayoutParams.WRAP_CONTENT
        } else view.dataRecycler.setHasFixedSize(true)
        base.controller?.backgroundColor?.let { backgroundColor ->
            view.loadingView.setBackgroundColor(backgroundColor)
        }
        val margins = base.defaultCount
        (view.marginContainer.layoutParams as ViewGroup.MarginLayoutParams).apply {
            leftMargin = margins
            rightMargin = margins
        }
    }

}
