/*
 * Finds the login button and records the ALPHA_IN then ALPHA_OUT pair for it in the holder's
 * animation map.
 */
package app.splashscreen

import android.widget.Button
import com.talrerel.osmose.android.seguin.R
import app.ui.AnimationType

class LoginButtonLookup(
    private val binding: SplashScreenViewHolder,
) : () -> Button {
    override fun invoke(): Button {
        return (binding.findView(R.id.login_button) as Button).also {
            binding.viewAnimations[it] = Pair(AnimationType.ALPHA_IN, AnimationType.ALPHA_OUT)
        }
    }
}
