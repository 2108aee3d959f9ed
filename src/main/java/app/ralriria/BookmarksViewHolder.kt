package app.ralriria

import android.view.View
import com.talrerel.osmose.android.seguin.R
import eu.davidea.flexibleadapter.FlexibleAdapter

/**
 * The row of one configurable target: its title and its photo, each found on first use.
 */
class BookmarksViewHolder(view: View, itemAdapter: FlexibleAdapter<*>) : BaseItemViewHolder(view, itemAdapter) {
    val title = lazy { itemView.findViewById<View>(R.id.item_part_chooser_title) }
    val photo = lazy { itemView.findViewById<View>(R.id.item_chooser_photo) }
}
