/*
 * Builds a new ImageData around the given data layer on each call.
 */
package app.data

import app.image.ImageData

object ImageDataFactory : (DataLayer) -> ImageData {
    override fun invoke(dataLayer: DataLayer): ImageData {
        return ImageData(dataLayer)
    }
}
