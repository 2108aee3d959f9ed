package opening

import app.catalog2.DisplayableFilter
import app.catalog2.RoomInclusion
import app.data.furnitureData
import com.talrerel.osmose.core.model.objects.server.Category
import com.talrerel.osmose.core.model.objects.server.Furniture
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.functions.Function
import org.reactivestreams.Publisher

/**
 * The displayable furniture of a category that a link names: the one of id [furnitureId] when
 * given, else the ones of reference [furnitureRef] (the client or the internal reference).
 */
class FurnitureSelector(
    private val furnitureRef: String?,
    private val furnitureId: Long?,
) : Function<Category, Publisher<Furniture>> {

    override fun apply(category: Category): Publisher<Furniture> =
        furnitureData
            .getFurnitures(category, null, DisplayableFilter.ONLY_DISPLAYABLE, RoomInclusion.EXCLUDE_ROOMS)
            .filter { furniture: Furniture ->
                if (furnitureId != null) {
                    furniture.id() == furnitureId
                } else {
                    furniture.reference() == furnitureRef || furniture.internalReference() == furnitureRef
                }
            }
}
