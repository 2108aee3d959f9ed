package datalayer

import app.catalog2.CategoryData
import app.data.DataLayer
import app.data.categoryData as currentCategoryData

/**
 * The category table of the current DataLayer (DataLayer.instance, which must be set).
 */
fun DataLayer.Companion.categoryData(): CategoryData = currentCategoryData
