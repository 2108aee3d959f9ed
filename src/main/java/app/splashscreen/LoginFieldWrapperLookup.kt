/*
 * Finds the login field wrapper and records the same expand/collapse height pair for it that the
 * other collapsible splash views use.
 */
package app.splashscreen

import android.view.View
import com.talrerel.osmose.android.seguin.R
import app.ui.AnimationType

class LoginFieldWrapperLookup(
    private val binding: SplashScreenViewHolder,
) : () -> View {
    override fun invoke(): View {
        return binding.findView(R.id.login_field_wrapper).also {
            binding.viewAnimations[it] = Pair(AnimationType.EXPAND_HEIGHT, AnimationType.COLLAPSE_HEIGHT)
        }
    }
}
