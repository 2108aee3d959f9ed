package gdxbridge

import com.badlogic.gdx.graphics.Pixmap
import textures.PixmapSource

/**
 * A PixmapSource backed by a libGDX pixmap; its pixels are read from [pixmap].
 */
class GdxPixmap(@JvmField val pixmap: Pixmap) : PixmapSource {
    override fun getWidth(): Int = pixmap.width

    override fun getHeight(): Int = pixmap.height

    override fun getFormat(): Pixmap.Format = pixmap.format

    override fun dispose() {
        pixmap.dispose()
    }
}
