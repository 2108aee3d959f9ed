package app.camera

import android.hardware.Camera

/**
 * A picture size with its aspect ratio (width / height) and surface (width * height).
 */
@Suppress("DEPRECATION")
class PictureSizeInfo(val width: Int, val height: Int) {

    constructor(size: Camera.Size) : this(size.width, size.height)

    val ratio: Float
        get() = width.toFloat() / height

    val surface: Int
        get() = width * height
}
