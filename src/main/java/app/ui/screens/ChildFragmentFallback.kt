package app.ui.screens

import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import com.talrerel.osmose.android.activities.fragments.BaseFragment

/**
 * Used when the fragment has no view: the operation runs in the child FragmentManager if the
 * fragment has started, and is queued for onStart otherwise.
 */
class ChildFragmentFallback(
    private val fragment: BaseFragment<*>,
    private val operation: (FragmentManager, FragmentTransaction) -> Unit,
    private val instant: Boolean,
) : () -> Unit {
    override fun invoke() {
        if (fragment.isAdded) {
            FragmentOperations.run(fragment, fragment.childFragmentManager, fragment.pendingChildOperations, operation, instant)
        } else {
            fragment.pendingChildOperations.add(operation)
        }
    }
}
