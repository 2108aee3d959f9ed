/*
 * Returns the password next button view by id, with no cast and no animation setup.
 */
package app.splashscreen

import android.view.View
import com.talrerel.osmose.android.seguin.R

class PasswordNextButtonLookup(private val holder: SplashScreenViewHolder) : () -> View {
    override operator fun invoke(): View {
        return holder.findView(R.id.password_next_button)
    }
}
