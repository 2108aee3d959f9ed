package app.ui.screens

import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import androidx.lifecycle.Lifecycle
import com.talrerel.osmose.android.activities.fragments.BaseFragment

/**
 * The shared step of the fragment operations of BaseFragment.
 */
internal object FragmentOperations {
    /**
     * Once the fragment has started, operation fills a new transaction of manager, which is then
     * committed (at once when instant). Before that, operation waits in pending.
     */
    fun run(
        fragment: BaseFragment<*>,
        manager: FragmentManager,
        pending: MutableList<(FragmentManager, FragmentTransaction) -> Unit>,
        operation: (FragmentManager, FragmentTransaction) -> Unit,
        instant: Boolean,
    ) {
        if (!fragment.lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
            pending.add(operation)
            return
        }
        val transaction = manager.beginTransaction()
        operation(manager, transaction)
        if (instant) transaction.commitNow() else transaction.commit()
    }
}
