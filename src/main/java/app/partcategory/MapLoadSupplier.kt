package app.partcategory

/**
 * Deferred call to [PartCategoryCache.loadCategoryById] with the captured key and values.
 */
class MapLoadSupplier(
    val owner: PartCategoryCache,
    val key: Long,
    val values: Map<*, *>
) : () -> Any? {
    /**
     * Nothing loads until invoked; key and values stay as captured.
     */
    override fun invoke(): Any? =
        owner.loadCategory(key, values as MutableMap<Long, com.talrerel.osmose.core.model.objects.server.parts.categories.PartCategory>)
}
