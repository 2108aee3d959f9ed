/*
 * Emits the furniture for one reference per call, consuming references from the front of the
 * import's list.
 */
package app.configurator.furniture

import app.data.DataLayer
import com.talrerel.osmose.core.model.objects.server.Furniture
import kotlinx.coroutines.flow.FlowCollector

class ImportFurnitureLambda constructor(
        private val `$this_importFurniture`: ConfigurationImport,
        private val `$onError`: (Throwable) -> Unit) : suspend (FlowCollector<Furniture>) -> Unit {
    override suspend fun invoke(`$this$flow`: FlowCollector<Furniture>) {
        val next = `$this_importFurniture`.references.removeAt(0)
        // Only the first match is used; any further matches for the same reference are ignored.
        val first = DataLayer.Companion.getInstance().furnitureBy(listOf(next)).firstOrNull()
        if (first != null) {
            `$this$flow`.emit(first)
        } else {
            // If the reference is unknown, nothing is emitted and onError gets the reference in
            // quotes; the entry is still removed.
            `$onError`.invoke(IllegalArgumentException("Could not find product with reference \"" + next +
                    '\"'))
        }
    }
}
