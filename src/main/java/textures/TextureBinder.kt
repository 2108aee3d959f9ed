package textures

/**
 * A loaded texture whose sampling can be set before it is bound to a material.
 */
interface TextureBinder {
    fun setFilter(minFilter: TextureFilter, magFilter: TextureFilter)

    fun setWrap(u: TextureWrap, v: TextureWrap)

    fun getWidth(): Int

    fun getHeight(): Int
}
