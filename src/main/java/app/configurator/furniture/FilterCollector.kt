/*
 * One collector type serves three flows; emit branches on the label and casts value, collector and
 * owner to the types that branch expects.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.configurator.furniture

import com.talrerel.osmose.core.model.objects.runtime.Configuration
import com.talrerel.osmose.core.model.objects.server.Furniture
import kotlinx.coroutines.flow.FlowCollector
import kotlin.jvm.internal.Ref

/**
 * Collector whose behaviour depends on [label]: 0 forwards loadable configurations,
 * 1 forwards furnitures that are not excluded, any other value accumulates the values.
 */
class FilterCollector(
    private val label: Int,
    private val collector: Any?,
    private val owner: Any?,
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        when (label) {
            0 -> {
                // For label 0 the value must be a Configuration, the collector a FlowCollector and
                // the owner a ConfigurationService, or these casts throw ClassCastException on
                // emit.
                val configuration = value as Configuration
                val service = owner as ConfigurationService

                if (service.isConfigurationLoadable(configuration)) {
                    (collector as FlowCollector<Any?>).emit(value)
                }
            }
            1 -> {
                val furniture = value as Furniture
                val affixService = owner as FurnitureFilter

                if (!affixService.excludedReferences().contains(furniture.internalReference())) {
                    (collector as FlowCollector<Any?>).emit(value)
                }
            }
            else -> {
                val ref = collector as Ref.ObjectRef<Any?>
                val accumulated = ref.element

                // The NULL marker means nothing has been accumulated, so the first value is stored
                // as is; later ones are combined by the owner function, so addition over 1, 2, 3
                // stores 1, 3, 6.
                ref.element = if (accumulated !== kotlinx.coroutines.flow.internal.NULL) {
                    (owner as suspend (Any?, Any?) -> Any?).invoke(accumulated, value)
                } else {
                    value
                }
            }
        }
    }
}
