/*
 * Walks the part lists in parallel by position. At each step it stores that position's part from
 * every list long enough onto one shared configuration, then runs the next action and forwards its
 * output to the collector.
 */
package app.configuration.flow

import com.talrerel.osmose.core.model.objects.runtime.Configuration
import com.talrerel.osmose.core.model.objects.server.BasePart
import app.util.CategoryQuery
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Step flow for shade-driven part combinations.
 *
 * Each step stores all available parts for a given index.
 */
class ShadeStepFlow(
    private val partLists: kotlin.collections.List<CategoryQuery<*, List<BasePart?>>>,
    private val configuration: Configuration,
    private val nextAction: (suspend (Configuration, Long) -> Flow<Configuration>)?,
    private val counter: Long,
) {

    suspend fun emitSteps(collector: FlowCollector<Configuration>) {
        var step = 0
        while (true) {
            var hasAny = false
            for (list in partLists) {
                // A list drops out once it runs short; with sizes 2 and 3, steps run 0 to 2 and
                // step 2 takes only the longer list's part.
                if (list.second.size <= step) {
                    continue
                }
                hasAny = true
                val part = list.second[step]
                // A null entry keeps the step going but stores nothing.
                if (part != null) {
                    configuration.storeDisplayedPart(part, true)
                }
            }
            // The loop ends at the first step past every list's end, so empty or absent lists mean
            // the action is never called.
            if (!hasAny) {
                break
            }
            val action = nextAction
            if (action != null) {
                // The same configuration instance goes to every step, each time with counter plus
                // one.
                action(configuration, counter + 1L).collect(collector)
            }
            step++
        }
    }
}
