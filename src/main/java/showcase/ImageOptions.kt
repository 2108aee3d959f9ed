package showcase

import android.content.Context
import android.content.res.ColorStateList

/**
 * How the images of a photo list are drawn: background and shape behind them, the tints of the
 * background and border, the border width in pixels, whether they fade in and whether Glide keeps
 * them in its caches.
 */
class ImageOptions(private val context: Context) {
    var background: ImageBackground = ImageBackground.OPAQUE
    var shape: ImageShape = ImageShape.ROUNDED
    var backgroundTint: ColorStateList? = null
    var animate: Boolean = true
    var cache: Boolean = true
    var borderTint: ColorStateList? = null
    var borderWidth: Int = 0

    /** The context the options are built in, to read resources. */
    fun context(): Context = context
}
