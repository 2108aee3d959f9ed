package app.camera

import android.hardware.Camera

/**
 * A preview size with its aspect ratio (width / height) and surface (width * height); one made
 * from a picture size is the preview that matches that picture.
 */
@Suppress("DEPRECATION")
class PreviewSizeInfo(val width: Int, val height: Int) {

    constructor(size: Camera.Size) : this(size.width, size.height)

    constructor(pictureSize: PictureSizeInfo) : this(pictureSize.width, pictureSize.height)

    val ratio: Float
        get() = width.toFloat() / height

    val surface: Int
        get() = width * height
}
