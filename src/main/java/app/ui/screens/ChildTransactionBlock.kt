package app.ui.screens

import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import com.talrerel.osmose.android.activities.fragments.BaseFragment

/**
 * Fills a child transaction of the fragment with operation; the manager is not needed.
 */
class ChildTransactionBlock(
    @Suppress("unused") private val fragment: BaseFragment<*>,
    private val operation: (FragmentTransaction) -> Unit,
) : (FragmentManager, FragmentTransaction) -> Unit {
    override fun invoke(manager: FragmentManager, transaction: FragmentTransaction) {
        operation(transaction)
    }
}
