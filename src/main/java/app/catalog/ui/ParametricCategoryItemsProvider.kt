/*
 * Starts loading the displayable furniture of the fragment's category, rooms excluded, collected
 * into one list. The list goes to FurnitureListConsumer and any error goes to
 * OptissimeErrorHandler. The observer is returned so the caller can dispose of the pending load.
 */
package app.catalog.ui

import app.catalog2.DisplayableFilter
import app.catalog2.RoomInclusion
import app.data.DataLayer as DataProvider
import com.talrerel.osmose.android.activities.fragments.catalog.CatalogParametricItemCountOptissimeFragment

internal class ParametricCategoryItemsProvider(
  private val fragment: CatalogParametricItemCountOptissimeFragment
) : () -> io.reactivex.rxjava3.internal.observers.ConsumerSingleObserver<*> {

  override fun invoke(): io.reactivex.rxjava3.internal.observers.ConsumerSingleObserver<*> {
    val furnitureData = DataProvider.getFurnitureData()
    val furnitures = furnitureData.furnituresOf(
      fragment.catalogItem.category!!,
      null,
      DisplayableFilter.ONLY_DISPLAYABLE,
      RoomInclusion.EXCLUDE_ROOMS
    )
    val single = furnitures.toList()
    val listener = FurnitureListConsumer(fragment)
    val error = OptissimeErrorHandler(fragment)
    val subscriber = io.reactivex.rxjava3.internal.observers.ConsumerSingleObserver(listener, error)
    single.subscribe(subscriber)
    return subscriber
  }
}
