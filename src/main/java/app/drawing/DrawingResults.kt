package app.drawing

import textures.PixmapSource

/**
 * What the mask drawing gives when validated: the mask as an image and the user's description.
 */
class DrawingResults(@JvmField val maskAsPixmap: PixmapSource, @JvmField val description: String?)
