package cart.actions

import com.talrerel.osmose.core.model.objects.runtime.views.project.ProjectRecapView
import io.reactivex.rxjava3.core.CompletableSource
import io.reactivex.rxjava3.functions.Function

/**
 * Maps a cart entry (the recap of a cart row) to the removal of its configuration from the cart.
 */
class CartItemRemovalMapper(private val storage: CartStorage) : Function<Any, CompletableSource> {
    override fun apply(entry: Any): CompletableSource {
        val recap = entry as ProjectRecapView
        return storage.deleteConfigurations(listOf(recap.configuration.id))
    }
}
