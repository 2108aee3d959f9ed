package app.ui.screens

import com.talrerel.osmose.android.activities.fragments.BaseFragment
import showcase.BaseChooserHolder

/**
 * Runs action with the fragment's view content, if it has one.
 */
class ViewContentObserver<VIEW_CONTENT : BaseChooserHolder>(
    private val fragment: BaseFragment<VIEW_CONTENT>,
    private val action: (VIEW_CONTENT) -> Unit,
) : () -> Unit {
    override fun invoke() {
        fragment.viewContentHolder.content?.let(action)
    }
}
