package app.ui.screens

import android.view.View
import com.talrerel.osmose.android.activities.fragments.BaseFragment
import showcase.BaseChooserHolder

/**
 * Builds the view content of a fragment from its inflated view.
 */
class ViewContentFactory<VIEW_CONTENT : BaseChooserHolder>(
    private val fragment: BaseFragment<VIEW_CONTENT>
) : (View) -> VIEW_CONTENT {
    override fun invoke(view: View): VIEW_CONTENT = fragment.createViewContent(view)
}
