package app.catalog.ui

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.talrerel.osmose.android.seguin.R
import showcase.BaseChooserHolder
import showcase.ViewHelper

/**
 * Views of a furniture grid (fragment_furniture_grid): its list and the loading indicator shown
 * while the list is empty.
 */
class LoadingViewHolder(root: View) : BaseChooserHolder(root) {
    val recyclerView: RecyclerView by lazy { findView(R.id.recycler) as RecyclerView }

    /**
     * Assigned in onBind.
     */
    lateinit var loadingView: ViewHelper

    override fun onBind(savedInstanceState: Bundle?) {
        val loading = findView(R.id.item_loading_layout)
        (loading.findViewById<View>(R.id.item_loading_text) as TextView).text = resources.getString(R.string.loading)
        loadingView = ViewHelper(loading)
    }
}
