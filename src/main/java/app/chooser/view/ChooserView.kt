/*
 * Holds the views of one chooser screen. bindViews looks up the list, the empty-state text, the
 * loading overlay and the margin container, and sets the loading label from the constructor
 * string. Reading the lateinit fields before bindViews runs throws, and other classes in this
 * package read and change them afterwards.
 */
package app.chooser.view

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.talrerel.osmose.android.seguin.R
import showcase.BaseChooserHolder
import showcase.ViewHelper

class ChooserView(
        root: View,
        private val loadingText: String
) : BaseChooserHolder(root) {

    lateinit var dataRecycler: RecyclerView

    lateinit var emptyView: TextView

    lateinit var loadingView: ViewHelper

    lateinit var marginContainer: View

    /**
     * This class never assigns it, so it stays null unless set from outside.
     */
    var contentContainer: View? = null

    /**
     * Starts false, and this class never changes it.
     */
    var hasLoaded = false

    /** Whether the chooser lists its items across: the configurator's menu is at the bottom. */
    val isHorizontal: Boolean
        get() = containerView.resources.getBoolean(R.bool.configurator_menu_bottom_ui)

    override fun bindViews(savedInstanceState: Bundle?) {
        dataRecycler = findView(R.id.fragment_part_chooser_recycler) as RecyclerView
        emptyView = findView(R.id.fragment_part_chooser_empty) as TextView
        // Found through containerView rather than findView, then wrapped in ViewHelper so its
        // inner text view can take the label.
        loadingView = containerView.findViewById<View>(R.id.item_loading_layout).run(::ViewHelper).apply {
            (view.findViewById<View>(R.id.item_loading_text) as TextView).text = loadingText
        }
        marginContainer = findView(R.id.fragment_part_chooser_content_container)
    }

}
