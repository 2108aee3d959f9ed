/*
 * Defers a single call of the action with one configuration copy and whatever the shared reference
 * holds, read at call time rather than at construction.
 */
package app.configuration.flow

import com.talrerel.osmose.core.model.objects.runtime.Configuration
import kotlinx.coroutines.flow.Flow
import kotlin.jvm.internal.Ref

/**
 * Collector for shade-specific configuration copies.
 * Applies shade and recursion action.
 */
class ShadeCopyCollector(
    private val action: suspend (Configuration, Any?) -> Flow<Configuration>,
    private val configurationCopy: Configuration,
    private val shadeRef: Ref.ObjectRef<Any?>,
) {

    suspend fun collect(): Flow<Configuration> {
        return action(configurationCopy, shadeRef.element)
    }
}
