/*
 * Returns the login next button view as found, with no cast and no animation entry.
 */
package app.splashscreen

import android.view.View
import com.talrerel.osmose.android.seguin.R

class LoginNextButtonLookup(
    private val binding: SplashScreenViewHolder,
) : () -> View {
    override fun invoke(): View {
        return binding.findView(R.id.login_next_button)
    }
}
