package app.hints

/**
 * What the catalogue opened from the configurator starts from: the furniture last configured, so
 * that its category can be shown first.
 */
class CatalogHints private constructor() {
    @Volatile
    private var hintedFurnitureId: Long? = null

    fun setFurnitureId(furnitureId: Long) {
        hintedFurnitureId = furnitureId
    }

    companion object {
        private val instance = CatalogHints()

        @JvmStatic
        fun getInstance(): CatalogHints = instance
    }
}
