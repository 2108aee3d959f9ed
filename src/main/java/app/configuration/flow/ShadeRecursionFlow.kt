/*
 * Decides what follows one part list in a chain of shade steps. While lists remain, collectSteps
 * runs for the next index with the updated shade map; after the last list, the optional final
 * action runs.
 */
package app.configuration.flow

import com.talrerel.osmose.core.model.objects.runtime.Configuration
import com.talrerel.osmose.core.model.objects.server.BasePart
import com.talrerel.osmose.core.model.objects.server.BaseTarget
import app.util.CategoryQuery
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow

/**
 * Recursion handler for shade-driven part emission.
 *
 * **Advances to the next part list or runs the next action.**
 */
class ShadeRecursionFlow(
    private val index: Int,
    private val partLists: List<CategoryQuery<*, List<BasePart?>>>,
    private val helper: BaseController2,
    private val seed: Long,
    private val autoApply: Boolean,
    private val nextAction: (suspend (Configuration, Long) -> Flow<Configuration>)?,
) {

    suspend operator fun invoke(
        configuration: Configuration,
        updatedShades: kotlin.collections.Map<BaseTarget, BasePart>,
    ): Flow<Configuration> =
        if (partLists.size > index + 1) {
            // With three lists, indexes 0 and 1 recurse to 1 and 2, and index 2 falls to the else
            // branch.
            BaseController2.collectSteps(
                helper,
                configuration,
                seed,
                partLists,
                updatedShades,
                autoApply,
                index + 1,
                nextAction,
            )
        } else {
            val action = nextAction
            if (action != null) {
                // The seed is advanced only here; recursion through collectSteps passes it
                // unchanged.
                action(configuration, seed + 1L)
            } else {
                // Without a final action the chain ends in an empty flow, not the configuration
                // itself.
                emptyFlow()
            }
        }
}
