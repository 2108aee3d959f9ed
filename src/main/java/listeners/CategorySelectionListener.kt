package listeners

/**
 * A category grid screen told by its CategoryGridAdapter when a leaf category is chosen
 * (CatalogCategoryGridFragment, which the adapter reads for its catalogue item and controller).
 */
interface CategorySelectionListener
