package app.visualization

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.talrerel.osmose.android.activities.fragments.BaseFragment
import com.talrerel.osmose.android.activities.fragments.visualization.ToolRecap
import com.talrerel.osmose.android.activities.fragments.visualization.ToolRecapList
import com.talrerel.osmose.android.seguin.R

/**
 * Shows the list of the recap's configurations in its container (unless it shows already),
 * fading in when the recap is visible.
 */
internal class RecapListItem(private val recap: ToolRecap, private val animate: Boolean) : (FragmentManager) -> Unit {
    override fun invoke(fragmentManager: FragmentManager) =
        showRecapChild(fragmentManager, recap, animate, ToolRecapList::class.java) { ToolRecapList() }
}

/**
 * Puts a new child made by [create] in the recap's container, serving the same screen as the
 * recap, unless the container holds one of [type] already.
 */
internal fun showRecapChild(
    fragmentManager: FragmentManager,
    recap: ToolRecap,
    animate: Boolean,
    type: Class<out Fragment>,
    create: () -> Fragment,
) {
    if (type.isInstance(fragmentManager.findFragmentById(R.id.fragment_recap_container))) return
    val child = create().apply {
        arguments = Bundle().also {
            BaseFragment.putModeAndController(it, recap.openingMode, recap.targetedController)
        }
    }
    fragmentManager.beginTransaction().apply {
        if (animate) setCustomAnimations(android.R.anim.fade_in, android.R.anim.fade_out)
        replace(R.id.fragment_recap_container, child)
    }.commit()
}
