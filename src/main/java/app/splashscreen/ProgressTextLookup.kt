/*
 * Finds the text shown with the progress bar, casts it to the custom text view type, and records
 * the same expand/collapse height pair the progress bar gets.
 */
package app.splashscreen

import com.talrerel.osmose.android.seguin.R
import com.talrerel.osmose.android.util.views.TalrerelTextView
import app.ui.AnimationType

class ProgressTextLookup(
    private val binding: SplashScreenViewHolder,
) : () -> TalrerelTextView {
    override fun invoke(): TalrerelTextView {
        return (binding.findView(R.id.splashscreen_progressbar_text) as TalrerelTextView).also {
            binding.viewAnimations[it] = Pair(AnimationType.EXPAND_HEIGHT, AnimationType.COLLAPSE_HEIGHT)
        }
    }
}
