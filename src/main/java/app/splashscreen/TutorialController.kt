package app.splashscreen

import android.view.View
import com.talrerel.osmose.android.activities.splashscreen.SplashScreenActivity

/**
 * The splash screen's tutorial: an animated GIF of the app's assets shown over the splash screen
 * while the catalogue downloads.
 */
class TutorialController(@JvmField val splashScreen: SplashScreenActivity) {
    /** Whether the assets hold the tutorial GIF, so that it is shown during the download. */
    var navigationPending = false

    /** Whether the GIF has been loaded and shown. */
    var loadComplete = false

    val isLoadComplete: Boolean
        get() = loadComplete

    /** The tutorial's views; null once the splash screen is destroyed. */
    var binding: CatalogItemViewHolder? = null

    /** Shows the tutorial over the splash screen, fading it in. */
    fun fadeOutAndIn() {
        val container = binding?.containerView ?: return
        loadComplete = true
        container.animate().cancel()
        container.alpha = 0f
        container.visibility = View.VISIBLE
        container.animate().alpha(1f).setDuration(FADE_DURATION).start()
    }

    /** Hides the tutorial, fading it out; it can be loaded and shown again. */
    fun fadeOut() {
        val container = binding?.containerView ?: return
        loadComplete = false
        container.animate().cancel()
        container.animate().alpha(0f).setDuration(FADE_DURATION)
            .withEndAction { container.visibility = View.GONE }
            .start()
    }

    private companion object {
        const val FADE_DURATION = 300L
    }
}
