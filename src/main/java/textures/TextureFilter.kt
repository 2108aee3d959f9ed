package textures

import com.badlogic.gdx.graphics.Texture

/**
 * Minification and magnification filters of a texture, each standing for libGDX's filter.
 */
enum class TextureFilter(@JvmField val gdx: Texture.TextureFilter) {
    LINEAR(Texture.TextureFilter.Linear),
    NEAREST_MIPMAP_LINEAR(Texture.TextureFilter.MipMapNearestLinear),
}
