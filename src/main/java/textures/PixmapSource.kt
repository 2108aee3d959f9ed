package textures

import com.badlogic.gdx.graphics.Pixmap
import com.badlogic.gdx.utils.Disposable

/**
 * An image held in memory, pixel by pixel, to be saved or uploaded; dispose releases its memory.
 */
interface PixmapSource : Disposable {
    fun getWidth(): Int

    fun getHeight(): Int

    fun getFormat(): Pixmap.Format
}
