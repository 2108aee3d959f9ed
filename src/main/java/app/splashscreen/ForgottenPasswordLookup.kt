/*
 * Finds the forgotten-password text view, records its expand-height and collapse-height animation
 * pair in the holder, and returns the view.
 */
package app.splashscreen

import android.widget.TextView
import com.talrerel.osmose.android.seguin.R
import app.ui.AnimationType

class ForgottenPasswordLookup(
    private val binding: SplashScreenViewHolder,
) : () -> TextView {
    override fun invoke(): TextView {
        return (binding.findView(R.id.splashscreen_forgotten_password) as TextView).also {
            // The map is keyed by the view itself, so a repeated lookup overwrites the same entry
            // instead of adding another.
            binding.viewAnimations[it] = Pair(AnimationType.EXPAND_HEIGHT, AnimationType.COLLAPSE_HEIGHT)
        }
    }
}
