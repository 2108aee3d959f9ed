package app.ui.screens

import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import com.talrerel.osmose.android.activities.fragments.BaseFragment

/**
 * Used when the fragment has no view: the operation runs in the parent FragmentManager if the
 * fragment has started (and still has a manager), and is queued for onStart otherwise.
 */
class ActivityFragmentFallback(
    private val fragment: BaseFragment<*>,
    private val operation: (FragmentManager, FragmentTransaction) -> Unit,
    private val instant: Boolean,
) : () -> Unit {
    override fun invoke() {
        if (fragment.isAdded) {
            FragmentOperations.run(fragment, fragment.parentFragmentManager, fragment.pendingActivityOperations, operation, instant)
        } else {
            fragment.pendingActivityOperations.add(operation)
        }
    }
}
