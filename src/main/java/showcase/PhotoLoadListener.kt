package showcase

import android.graphics.drawable.Drawable
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.talrerel.osmose.android.util.views.InteractiveImageView

/**
 * Receives the untransformed photo of an interactive image to learn its size: the image then
 * scales its points to the view and rebuilds their areas.
 */
class PhotoLoadListener(private val view: InteractiveImageView) : CustomTarget<Drawable>() {
    override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
        val size = InteractiveImageView.getImageSize(view)
        size.width = resource.intrinsicWidth
        size.height = resource.intrinsicHeight
        if (size.width > 0 && size.height > 0) {
            InteractiveImageView.updateScale(view)
            InteractiveImageView.refreshAreas(view)
        }
    }

    override fun onLoadCleared(placeholder: Drawable?) {}
}
