/*
 * Works like FurnitureStepBackwardTask but loads with 1 instead of -1 and hands the result to
 * FurnitureLoadHandler; the load and the handler share one onError.
 */
package app.configsync

import app.data.DataLayer
import com.talrerel.osmose.core.model.objects.server.Furniture
import io.reactivex.rxjava3.functions.Consumer

internal class FurnitureStepForwardTask(
    private val controller: SyncController,
    private val furniture: Furniture,
    private val onError: Consumer<Throwable>
) : () -> Any {
    override fun invoke(): Any =
        DataLayer.furnitureData
            .load(furniture, 1)
            .subscribe(
                FurnitureLoadHandler(controller, onError),
                onError
            )
}
