/*
 * Runs a holder action through the fragment's runSuspended, passing NoOpAction3 first and the
 * action wrapped in ViewActionInvoker second.
 */
package app.ui.screens

import com.talrerel.osmose.android.activities.fragments.BaseFragment
import showcase.BaseChooserHolder

internal class FragmentActionLauncher(
    private val fragment: BaseFragment<BaseChooserHolder>,
    private val action: (BaseChooserHolder) -> Any
) : () -> Unit {
    override operator fun invoke() {
        fragment.runSuspended(NoOpAction3, ViewActionInvoker(action))
    }
}
