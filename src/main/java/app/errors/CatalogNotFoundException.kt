package app.errors

/**
 * Thrown when the cache holds no catalog for the id asked for (CatalogData.getById).
 */
class CatalogNotFoundException(message: String) : RuntimeException(message)
