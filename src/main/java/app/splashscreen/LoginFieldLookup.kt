/*
 * Returns the login field. The cast fails if the view is missing or is not an EditText.
 */
package app.splashscreen

import android.widget.EditText
import com.talrerel.osmose.android.seguin.R

class LoginFieldLookup(
    private val binding: SplashScreenViewHolder,
) : () -> EditText {
    override fun invoke(): EditText {
        return binding.findView(R.id.login_field) as EditText
    }
}
