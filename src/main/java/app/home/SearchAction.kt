package app.home

/**
 * The count of a chooser's search results, shown in its search button.
 */
internal typealias SearchAction = ProductCatalogLoader
