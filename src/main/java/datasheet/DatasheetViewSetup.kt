package datasheet

import androidx.recyclerview.widget.RecyclerView
import app.furniture.FurnitureDescriptionHolder
import app.list.RecyclerBuilder
import com.talrerel.osmose.android.util.recycler.LinearLayoutManager
import com.talrerel.osmose.android.activities.fragments.datasheet.DatasheetFragment

/**
 * Puts the datasheet's rows in its list once the view is there; scrolling the list slides the
 * furniture's photo up behind it.
 */
class DatasheetViewSetup(
    private val fragment: DatasheetFragment,
) : (FurnitureDescriptionHolder) -> Unit {
    override fun invoke(holder: FurnitureDescriptionHolder) {
        val adapter = fragment.adapter ?: return
        val recyclerView = holder.recyclerView
        RecyclerBuilder.setupLinear(LinearLayoutManager(recyclerView.context, RecyclerView.VERTICAL), recyclerView, adapter).attach()
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                holder.shiftImageUp(dy)
            }
        })
    }
}
