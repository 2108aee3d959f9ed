/*
 * Finds the password field wrapper and registers it in viewAnimations with an expand-height and a
 * collapse-height animation before returning it.
 */
package app.splashscreen

import android.view.View
import app.ui.AnimationType
import com.talrerel.osmose.android.seguin.R

class PasswordWrapperLookup(private val holder: SplashScreenViewHolder) : () -> View {
    override operator fun invoke(): View {
        val view = holder.findView(R.id.password_field_wrapper)
        holder.viewAnimations[view] = Pair(
            AnimationType.EXPAND_HEIGHT,
            AnimationType.COLLAPSE_HEIGHT
        )
        return view
    }
}
