/*
 * Turns a transaction-building lambda into a child operation: it opens a transaction, lets action
 * fill it, then commits it.
 */
package app.ui.screens

import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import com.talrerel.osmose.android.activities.fragments.BaseFragment
import showcase.BaseChooserHolderImpl

class ChildTransactionOperation(
    private val fragment: BaseFragment<*>,
    private val action: (FragmentTransaction) -> Unit,
) : (BaseChooserHolderImpl<*, *>, FragmentManager) -> Unit {

    override fun invoke(
        @Suppress("UNUSED_PARAMETER") holder: BaseChooserHolderImpl<*, *>,
        @Suppress("UNUSED_PARAMETER") manager: FragmentManager
    ) {
        // The transaction always comes from fragment.childFragmentManager, and the manager and
        // holder arguments are ignored. Commit runs only after action returns.
        fragment.childFragmentManager.beginTransaction().also {
            action(it)
        }.commit()
    }

}
