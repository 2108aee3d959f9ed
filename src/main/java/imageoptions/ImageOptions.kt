package imageoptions

import com.bumptech.glide.request.RequestOptions
import y5.PhotoStyle

/**
 * Options every photo of a list gets: kept on disk as the lists cache it (see
 * imaging.ViewUtils.DISK_CACHE_STRATEGY).
 */
@JvmField
val DEFAULT_OPTIONS: RequestOptions = RequestOptions().diskCacheStrategy(imaging.ViewUtils.DISK_CACHE_STRATEGY)

/**
 * The options that show a photo in [style]: cropped to cover its view, or whole inside it
 * (see app.ui.glideOptions), as [GlideOptions].
 */
fun glideOptions(style: PhotoStyle): GlideOptions = GlideOptions().applyOptions(app.ui.glideOptions(style))
