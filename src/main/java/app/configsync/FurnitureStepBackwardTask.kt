/*
 * When invoked, loads the furniture through DataLayer.furnitureData with argument -1 and passes
 * the result, with the controller, to CleanLoadFurnitureConsumer; load errors go straight to
 * onError.
 */
package app.configsync

import app.data.DataLayer
import com.talrerel.osmose.core.model.objects.server.Furniture
import io.reactivex.rxjava3.functions.Consumer

internal class FurnitureStepBackwardTask(
    private val controller: SyncController,
    private val furniture: Furniture,
    private val onError: Consumer<Throwable>
) : () -> Any {
    override fun invoke(): Any =
        DataLayer.furnitureData
            .load(furniture, -1)
            .subscribe(
                CleanLoadFurnitureConsumer(controller, onError),
                onError
            )
}
