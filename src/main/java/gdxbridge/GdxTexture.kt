package gdxbridge

import com.badlogic.gdx.graphics.Texture
import com.badlogic.gdx.math.Vector2
import textures.TextureBinder
import textures.TextureFilter
import textures.TextureWrap

/**
 * A TextureBinder backed by a libGDX texture. [size] is the part of the texture used, in pixels,
 * and [usageIndex] the material usage the texture is bound for.
 */
class GdxTexture(@JvmField val texture: Texture) : TextureBinder {
    @JvmField
    var usageIndex: Int = 0

    @JvmField
    val size: Vector2 = Vector2(texture.width.toFloat(), texture.height.toFloat())

    override fun setFilter(minFilter: TextureFilter, magFilter: TextureFilter) {
        texture.setFilter(minFilter.gdx, magFilter.gdx)
    }

    override fun setWrap(u: TextureWrap, v: TextureWrap) {
        texture.setWrap(u.gdx, v.gdx)
    }

    override fun getWidth(): Int = texture.width

    override fun getHeight(): Int = texture.height
}
