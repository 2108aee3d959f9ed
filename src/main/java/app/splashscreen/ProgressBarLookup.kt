/*
 * Finds the splash progress bar and casts it to the custom progress bar type. Before returning it,
 * the lookup records an expand-height and collapse-height animation pair for it in the holder.
 */
package app.splashscreen

import com.talrerel.osmose.android.seguin.R
import com.talrerel.osmose.android.util.views.TalrerelProgressBar
import app.ui.AnimationType

class ProgressBarLookup(
    private val binding: SplashScreenViewHolder,
) : () -> TalrerelProgressBar {
    override fun invoke(): TalrerelProgressBar {
        return (binding.findView(R.id.splashscreen_progressbar) as TalrerelProgressBar).also {
            binding.viewAnimations[it] = Pair(AnimationType.EXPAND_HEIGHT, AnimationType.COLLAPSE_HEIGHT)
        }
    }
}
