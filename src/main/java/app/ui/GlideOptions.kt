package app.ui

import com.bumptech.glide.request.RequestOptions
import y5.PhotoStyle

/**
 * The Glide options that show a photo in its style: cropped to cover its view, or whole inside
 * it. PARENT_POLICY leaves the view's own scale type in charge.
 */
fun glideOptions(style: PhotoStyle): RequestOptions = when (style) {
    PhotoStyle.CENTER_CROP -> RequestOptions.centerCropTransform()
    PhotoStyle.FIT_CENTER -> RequestOptions.fitCenterTransform()
    PhotoStyle.PARENT_POLICY -> RequestOptions()
}
