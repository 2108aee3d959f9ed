package app.furniture

import androidx.recyclerview.widget.RecyclerView
import com.talrerel.osmose.android.seguin.R

class DescriptionRecyclerProvider(private val fragment: ProjectController) : () -> RecyclerView {
    /**
     * Resolves the recycler from the fragment's views on every call.
     */
    override fun invoke(): RecyclerView {
        return fragment.findView<RecyclerView>(R.id.fragment_description_recycler)
    }
}
