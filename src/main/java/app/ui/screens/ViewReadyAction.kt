package app.ui.screens

import com.talrerel.osmose.android.activities.fragments.BaseFragment
import showcase.BaseChooserHolder

/**
 * Runs action with the fragment's view content once it is there.
 */
class ViewReadyAction<VIEW_CONTENT : BaseChooserHolder>(
    private val fragment: BaseFragment<VIEW_CONTENT>,
    private val action: (VIEW_CONTENT) -> Unit,
) : () -> Unit {
    override fun invoke() {
        fragment.runOnViewReady(action)
    }
}
