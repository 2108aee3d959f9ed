package app.ui.screens

import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import com.talrerel.osmose.android.activities.fragments.BaseFragment
import showcase.BaseChooserHolderImpl

/**
 * @param fragment Base fragment.
 * @param action Action to perform in the parent [FragmentManager].
 * @param deferred When set, the action is dropped instead of being queued if the fragment is not started yet.
 */
class ParentFragmentAttach(
    private val fragment: BaseFragment<*>,
    private val action: (BaseChooserHolderImpl<*, *>, FragmentManager) -> Unit,
    private val deferred: Boolean,
) : () -> Unit {

    /**
     * The action runs at once only when the fragment is at least STARTED, with its parent fragment
     * manager.
     */
    override fun invoke() = fragment.runSuspended(NoOpAction) { attachHolder, _ ->
        if (fragment.lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
            action(
                attachHolder,
                fragment.parentFragmentManager
            )
        } else if (!deferred) {
            // Not started and not deferred: queued with the activity-level pending operations.
            // When deferred, it is dropped.
            BaseFragment.getPendingActivityOperations(fragment).add(action)
        }
    }

}
