package app.visualization

import androidx.recyclerview.widget.RecyclerView
import com.talrerel.osmose.android.seguin.R

/**
 * Simple lazy provider for the recycler view of the viewHolder.
 */
internal class RecyclerViewProvider(private val holder: VideosSectionViewHolder) :
    () -> RecyclerView {

    override fun invoke() =
        holder.findView(R.id.recycler) as RecyclerView
}
