/*
 * Fans a base configuration out into one copy per candidate shade. Each copy is started as a
 * coroutine in the caller's scope, which passes the copy and a shade map to the action.
 */
package app.configuration.flow

import com.talrerel.osmose.core.model.objects.runtime.Configuration
import com.talrerel.osmose.core.model.objects.server.BasePart
import com.talrerel.osmose.core.model.objects.server.BaseTarget
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.Flow
import kotlin.jvm.internal.Ref

/**
 * Builder for shade-specific configuration copies.
 *
 * **Stores each part on its own configuration copy, then starts the action for it asynchronously.**
 */
class ShadeConfigurationBuilder(
    private val partList: List<BasePart?>,
    private val baseConfiguration: Configuration,
    private val partMap: kotlin.collections.Map<BaseTarget, BasePart>,
    private val target: BaseTarget,
    private val action: suspend (Configuration, Any?) -> Flow<Configuration>,
) {

    fun build(scope: CoroutineScope): List<Deferred<Flow<Configuration>>> {
        return partList.map { shade ->
            val copy = baseConfiguration.copy()
            // The map passed on defaults to the shared partMap, held in a Ref so the branch below
            // can replace it.
            val updated = Ref.ObjectRef<Any?>().apply {
                element = partMap
            }

            // A null entry still yields a copy and a coroutine, but with no shade stored and the
            // original map.
            if (shade != null) {
                copy.storeDisplayedPart(shade, true)
                if (target.autoApplyEverywhere()) {
                    // Copying before put leaves partMap as it was for the other entries; with two
                    // shades, each copy's map sends target to its own shade.
                    updated.element = partMap.toMutableMap().apply {
                        put(target, shade)
                    }
                }
            }

            // The Deferred values come back unawaited, and callers must await them to get each
            // flow.
            scope.async {
                ShadeCopyCollector(action, copy, updated).collect()
            }
        }
    }
}
