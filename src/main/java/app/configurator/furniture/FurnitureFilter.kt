package app.configurator.furniture

/**
 * Leaves furnitures out of a script's products by their internal reference.
 */
interface FurnitureFilter {
    /** The internal references of the furnitures left out. */
    fun excludedReferences(): Collection<String>
}
