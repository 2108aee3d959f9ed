/*
 * A stateless factory that wraps the given view in a new SplashScreenViewHolder.
 */
package app.splashscreen

import android.view.View

object ViewHolderFactory : (View) -> SplashScreenViewHolder {
    override operator fun invoke(view: View) = SplashScreenViewHolder(view)
}
