/*
 * Works out a shade category's parts count and stores it on the category, reusing a cached value
 * from the shared shade category data when one exists. The search output is limited to the ids
 * from subCategoriesWithAllChildren, and ShadePartsCountLoader gets the shade and that output to
 * compute a missing count.
 */
package app.configurator2

import app.data.DataLayer
import app.data.TableType as DataType
import com.talrerel.osmose.core.datalayer.cached.parts.categories.ShadeCategoryData
import com.talrerel.osmose.core.datalayer.cached.parts.categories.ShadePartsCountLoader
import com.talrerel.osmose.core.model.objects.runtime.search.shades.ShadeSearch
import com.talrerel.osmose.core.model.objects.server.Shade
import com.talrerel.osmose.core.model.objects.server.parts.categories.ShadeCategory

object CountShadePartsAction : (ShadeCategory, Shade) -> Unit {
  override fun invoke(category: ShadeCategory, shade: Shade) {
    // Throws if DataLayer has no instance; the cast expects SHADE_CATEGORIES data to be a
    // ShadeCategoryData.
    val shadeCategoryCache = DataLayer.getInstance()!!.getOrCreateData(DataType.SHADE_CATEGORIES) as ShadeCategoryData
    val output = ShadeSearch.ShadeSearchOutput.empty()
    output.categoryIds = category.subCategoriesWithAllChildren().map { it.id }
    // Counts are cached per (relationship, category) pair.
    val cacheKey = Pair(shade.relationship(), category)

    category.partsCount = shadeCategoryCache.categoryCache2.getOrCompute(
      cacheKey,
      ShadePartsCountLoader(shade, output),
    )
  }
}
