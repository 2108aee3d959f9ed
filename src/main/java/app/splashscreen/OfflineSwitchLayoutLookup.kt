/*
 * Finds the offline-mode switch layout and registers expand-height and collapse-height animations
 * for it in viewAnimations.
 */
package app.splashscreen

import android.view.View
import app.ui.AnimationType
import com.talrerel.osmose.android.seguin.R

class OfflineSwitchLayoutLookup(private val holder: SplashScreenViewHolder) : () -> View {
    override operator fun invoke(): View {
        val view = holder.findView(R.id.splashscreen_offlinemode_switch_layout)
        // The map is keyed by view, so repeated calls replace the entry instead of adding a new
        // one.
        holder.viewAnimations[view] = Pair(
            AnimationType.EXPAND_HEIGHT,
            AnimationType.COLLAPSE_HEIGHT
        )
        return view
    }
}
