package app.ui.screens

import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import com.talrerel.osmose.android.activities.fragments.BaseFragment
import showcase.BaseChooserHolder

/**
 * One of the queues of operations that [fragment] runs when it starts ([operations]: its
 * pendingActivityOperations or pendingChildOperations), for the actions that take the view content
 * and the fragment manager.
 */
class PendingHolderOperations(
    private val fragment: BaseFragment<*>,
    private val operations: MutableList<(FragmentManager, FragmentTransaction) -> Unit>,
) {
    /**
     * Queues [action]: when the fragment starts, it runs with the fragment's view content and the
     * manager of the queue, or not at all if the fragment has no view by then.
     */
    fun add(action: (BaseChooserHolder, FragmentManager) -> Unit): Boolean =
        operations.add { manager, _ ->
            fragment.runSuspended(NoOpAction) { holder, _ -> action(holder, manager) }
        }
}
