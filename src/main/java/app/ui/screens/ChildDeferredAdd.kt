/*
 * Queues the child-manager action on the fragment's pending child operations only when deferred is
 * false. When deferred is true the call does nothing and the action is dropped.
 */
package app.ui.screens

import androidx.fragment.app.FragmentManager
import com.talrerel.osmose.android.activities.fragments.BaseFragment
import showcase.BaseChooserHolderImpl

class ChildDeferredAdd(
    private val fragment: BaseFragment<*>,
    private val action: (BaseChooserHolderImpl<*, *>, FragmentManager) -> Unit,
    private val deferred: Boolean,
) : () -> Unit {

    override fun invoke() {
        if (!deferred) {
            BaseFragment.getPendingChildOperations(fragment).add(action)
        }
    }

}
