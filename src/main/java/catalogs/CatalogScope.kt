package catalogs

/**
 * What the foreign key of a catalog lookup (CatalogTable.buildQuery) refers to: a category, whose
 * catalog is wanted.
 */
enum class CatalogScope {
    CATEGORIES,
}
