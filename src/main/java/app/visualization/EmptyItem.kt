package app.visualization

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

/**
 * Takes [fragment] out of the recap's container, fading out when the recap is visible.
 */
internal class EmptyItem(private val fragment: Fragment, private val animate: Boolean) : (FragmentManager) -> Unit {
    override fun invoke(fragmentManager: FragmentManager) {
        fragmentManager.beginTransaction().apply {
            if (animate) setCustomAnimations(android.R.anim.fade_in, android.R.anim.fade_out)
            remove(fragment)
        }.commit()
    }
}
