/*
 * Exposes the details screen's views as lazy properties, each produced by a provider object that
 * receives this holder, for the refresher and tag actions to use.
 */
package app.projects.ui

import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.talrerel.osmose.android.util.views.TalrerelImageView
import showcase.BaseChooserHolder

/**
 * The views of the project details screen (fragment_project_details), each looked up on first use.
 */
class ProjectDetailsView(root: View) : BaseChooserHolder(root) {
    /**
     * A provider's result is cached after its first successful run, since lazy without a mode
     * argument is synchronized.
     */
    val mainContainer: View by lazy(MainContainerProvider(this))
    val photo: TalrerelImageView by lazy(PhotoProvider(this))
    val titleList: TextView by lazy(TitleListProvider(this))
    val productsList: LinearLayout by lazy(ProductsListProvider(this))
    val tagsContainer: ViewGroup by lazy(TagsContainerProvider(this))
    val tagsLayout: View by lazy(TagsLayoutProvider(this))
    val inputContainer: LinearLayout by lazy(InputContainerProvider(this))
    val buttonsContainer: ViewGroup by lazy(ButtonsContainerProvider(this))
}
