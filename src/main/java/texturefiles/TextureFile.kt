package texturefiles

import com.badlogic.gdx.math.Vector2
import textures.TextureFilter
import textures.TextureWrap

/**
 * A texture file named by a material, with how it is sampled and which part of it is used. A null
 * [uvOffset] means no offset, a null [uvScale] a scale of 1 and a null [cropSize] the whole
 * texture.
 */
class TextureFile(
    @JvmField val path: String,
    @JvmField val minFilter: TextureFilter,
    @JvmField val magFilter: TextureFilter,
    @JvmField val wrapU: TextureWrap,
    @JvmField val wrapV: TextureWrap,
    @JvmField val uvOffset: Vector2?,
    @JvmField val uvScale: Vector2?,
    @JvmField val cropSize: Vector2?,
    @JvmField val usageIndex: Int,
    @JvmField val uvIndex: Int,
)
