package app.catalog2

import com.talrerel.osmose.core.model.enums.FillMode
import com.talrerel.osmose.core.model.objects.server.Furniture

/**
 * Fills each batch of furnitures read by a FurnitureSubscription with everything (FillMode.ALL)
 * before they are emitted.
 */
class BatchConsumer(val owner: FurnitureData) : (ArrayList<Any>) -> Unit {
    override fun invoke(batch: ArrayList<Any>) {
        owner.fill(batch.filterIsInstance<Furniture>(), FillMode.ALL)
    }
}
