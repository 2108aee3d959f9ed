package app.visualization

import com.talrerel.osmose.android.util.views.TalrerelTextView

/**
 * Simple lazy provider for the empty text view of the viewHolder.
 */
internal class EmptyTextViewProvider(private val holder: VideosSectionViewHolder) :
    () -> TalrerelTextView {

    /**
     * Called once through lazy; the cast fails if the view is missing or mistyped.
     */
    override fun invoke() =
        holder.findView(android.R.id.empty) as TalrerelTextView
}
