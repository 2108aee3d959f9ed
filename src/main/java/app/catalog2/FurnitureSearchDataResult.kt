package app.catalog2

/**
 * What the catalogue check script found (CatalogSearchDataLoader): the furnitures without a
 * structure, the furnitures without a default theme, and the themes without selected shades.
 */
class FurnitureSearchDataResult {
    val furnitures = ArrayList<AssetRecord>()
    val rooms = ArrayList<AssetRecord>()
    val categories = ArrayList<DressingRecord>()
}
