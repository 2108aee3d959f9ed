package textures

/**
 * Loads the textures that materials name by path.
 */
fun interface TextureResolver {
    fun load(path: String): TextureBinder
}
