package app.catalog.ui

import app.catalog2.DisplayableFilter
import app.catalog2.RoomInclusion
import app.data.DataProvider
import com.talrerel.osmose.android.activities.fragments.catalog.CatalogParametricItemCountOptissimeFragment

internal class ParametricCategoryItemsProvider(
  private val fragment: CatalogParametricItemCountOptissimeFragment
) : () -> cf.i_2 {

  /**
   * Starts a new load on every call and returns the subscriber to the caller.
   */
  override fun invoke(): cf.i_2 {
    val furnitureData = DataProvider.getFurnitureData()
    val furnitures = furnitureData.furnituresOf(
      fragment.catalogItem.category!!,
      null,
      DisplayableFilter.ONLY_DISPLAYABLE,
      RoomInclusion.EXCLUDE_ROOMS
    )
    val single = ef.s1_2(furnitures)
    val listener = FurnitureListConsumer(fragment)
    val error = OptissimeErrorHandler(fragment)
    val subscriber = cf.i_2(0, listener, error)
    single.g(subscriber)
    return subscriber
  }
}
