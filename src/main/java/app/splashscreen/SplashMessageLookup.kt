/*
 * Returns the splash message view cast to the custom text view type, without recording any
 * animation for it.
 */
package app.splashscreen

import com.talrerel.osmose.android.seguin.R
import com.talrerel.osmose.android.util.views.TalrerelTextView

class SplashMessageLookup(
    private val binding: SplashScreenViewHolder,
) : () -> TalrerelTextView {
    override fun invoke(): TalrerelTextView {
        return binding.findView(R.id.splashscreen_message) as TalrerelTextView
    }
}
