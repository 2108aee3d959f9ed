package app.model.listing

/**
 * What a catalog navigation item lists, fixed from its display mode and category: the catalogues,
 * the main categories or the categories of a level, furnitures, one configuration (a datasheet),
 * or something else (contact form, parametric steps).
 */
enum class ContentType {
    CATALOGS,
    MAIN_CATEGORIES,
    CATEGORIES,
    FURNITURES,
    CONFIGURATION,
    OTHER,
}
