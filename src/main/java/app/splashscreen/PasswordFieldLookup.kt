/*
 * Returns the password field by id. The cast throws ClassCastException if the view is not an
 * EditText.
 */
package app.splashscreen

import android.widget.EditText
import com.talrerel.osmose.android.seguin.R

class PasswordFieldLookup(private val holder: SplashScreenViewHolder) : () -> EditText {
    override operator fun invoke(): EditText {
        return holder.findView(R.id.password_field) as EditText
    }
}
