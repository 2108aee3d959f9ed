package app.ui.screens

import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import com.talrerel.osmose.android.activities.fragments.BaseFragment

/**
 * Runs operation in a transaction of the fragment's parent FragmentManager once the fragment's
 * view is ready. Before the fragment has started, the operation is queued with the activity
 * operations that onStart runs. An instant operation is committed at once (commitNow).
 */
class ActivityFragmentAction(
    private val fragment: BaseFragment<*>,
    private val operation: (FragmentManager, FragmentTransaction) -> Unit,
    private val instant: Boolean,
) : () -> Unit {
    override fun invoke() {
        FragmentOperations.run(fragment, fragment.parentFragmentManager, fragment.pendingActivityOperations, operation, instant)
    }
}
