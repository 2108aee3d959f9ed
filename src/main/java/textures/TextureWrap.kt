package textures

import com.badlogic.gdx.graphics.Texture

/**
 * How a texture repeats outside its 0..1 UV range, each standing for libGDX's wrap.
 */
enum class TextureWrap(@JvmField val gdx: Texture.TextureWrap) {
    REPEAT(Texture.TextureWrap.Repeat),
    MIRRORED_REPEAT(Texture.TextureWrap.MirroredRepeat),
}
