/*
 * Finds the skip button, casts it to Button and registers alpha-in and alpha-out animations for it
 * in viewAnimations before returning it.
 */
package app.splashscreen

import android.widget.Button
import app.ui.AnimationType
import com.talrerel.osmose.android.seguin.R

class SkipButtonLookup(private val holder: SplashScreenViewHolder) : () -> Button {
    override operator fun invoke(): Button {
        val button = holder.findView(R.id.skip_button) as Button
        holder.viewAnimations[button] = Pair(
            AnimationType.ALPHA_IN,
            AnimationType.ALPHA_OUT
        )
        return button
    }
}
