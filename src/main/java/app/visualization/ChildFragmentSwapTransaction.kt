/*
 * Fills a fragment transaction that removes one fragment, with fade animations when animate is
 * true and left-slide animations otherwise.
 */
package app.visualization

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentTransaction
import com.talrerel.osmose.android.seguin.R

class ChildFragmentSwapTransaction(
    private val fragment: Fragment,
    private val animate: Boolean
) : Function1<FragmentTransaction, Unit> {
    override fun invoke(transaction: FragmentTransaction) {
        val fade = animate
        // Fade when the flag is set, slide otherwise
        transaction.setCustomAnimations(
            if (fade) android.R.anim.fade_in else R.anim.slide_in_left,
            if (fade) android.R.anim.fade_out else R.anim.slide_out_left
        )
        // setCustomAnimations only applies to operations added after it, so it must come before
        // remove.
        transaction.remove(fragment)
    }
}
