package showcase

import android.graphics.drawable.Drawable
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.talrerel.osmose.android.util.views.InteractiveImageView

/**
 * Follows the shown photo of an interactive image: once it is shown, the image draws its points
 * of interest over it (LOADING state). The photo itself is set by Glide.
 */
class PhotoTarget(private val view: InteractiveImageView) : RequestListener<Drawable> {
    override fun onResourceReady(
        resource: Drawable?,
        model: Any?,
        target: Target<Drawable>?,
        dataSource: DataSource?,
        isFirstResource: Boolean,
    ): Boolean {
        InteractiveImageView.setState(view, ViewState.LOADING)
        view.invalidate()
        return false
    }

    override fun onLoadFailed(
        e: GlideException?,
        model: Any?,
        target: Target<Drawable>?,
        isFirstResource: Boolean,
    ): Boolean = false
}
