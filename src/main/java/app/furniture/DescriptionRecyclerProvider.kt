/*
 * Returns the holder's description RecyclerView, looked up by id on every call.
 */
package app.furniture

import androidx.recyclerview.widget.RecyclerView
import com.talrerel.osmose.android.seguin.R

class DescriptionRecyclerProvider(private val fragment: FurnitureDescriptionHolder) : () -> RecyclerView {
    override fun invoke(): RecyclerView {
        return fragment.findViewById<RecyclerView>(R.id.fragment_description_recycler)
    }
}
