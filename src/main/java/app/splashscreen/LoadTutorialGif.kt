/*
 * Loads the splash tutorial GIF from the app assets into the tutorial's primary image view with
 * Glide, then fades the tutorial out and back in.
 */
package app.splashscreen

import app.ui.ActivityExtras
import com.bumptech.glide.Glide
import com.talrerel.osmose.android.util.views.TalrerelImageView

class LoadTutorialGif(
    private val controller: TutorialController,
) : () -> Unit {
    override fun invoke() {
        // Nothing happens once loading is marked complete, or when the binding or the image view
        // is null.
        if (!controller.isLoadComplete) {
            controller.binding?.let { binding ->
                (binding.primaryView.value as TalrerelImageView?)?.let { gifView ->
                    val activity = controller.splashScreen
                    val imageUri = ActivityExtras.getUriFromAssets("tuto_splashscreen.gif")
                    Glide.with(activity).asGif().load(imageUri).into(gifView)
                    controller.fadeOutAndIn()
                }
            }
        }
    }
}
