/*
 * A stateless update that moves input focus to the holder's password field.
 */
package app.splashscreen

object FocusPasswordUpdate : (SplashScreenViewHolder) -> Unit {
    override fun invoke(holder: SplashScreenViewHolder) {
        holder.passwordInput.requestFocus()
    }
}
