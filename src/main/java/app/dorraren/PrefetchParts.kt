package app.dorraren

import app.collection.Pair
import com.talrerel.osmose.core.model.interfaces.parts.PartInstance
import com.talrerel.osmose.core.model.objects.runtime.Configuration
import com.talrerel.osmose.core.model.objects.runtime.search.shades.ShadeSearch
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.functions.Predicate

/** Keeps the chooser targets (instance groups) whose section the shade search matches. */
internal class ShadeTargetTransform(search: ShadeSearch.ShadeSearchOutput) : Predicate<Any> {
    private val filter = ShadeSectionFilter(search)

    override fun test(target: Any): Boolean = filter.test(target)
}

/** Loads the shades that fit a chooser target's places on the configuration (see [LocationShadeSearch]). */
internal typealias TargetDetailLoader = LocationShadeSearch

/** Sets the shade categories of the search on the loaded chooser content (see [ShadeCategoryLoader]). */
internal typealias ShadeOutputMapper = ShadeCategoryLoader

/**
 * Makes the prefetched (target, shades) pairs of [selection] the location holders that the
 * [manager]'s prefetch builds the sections from: a holder a target, holding its shades in its section's category.
 */
internal class PrefetchResultMapper(
    private val selection: ChooserConfiguration,
    private val manager: ConfigurationManager,
) : Function<Any, Any> {
    override fun apply(pairs: Any): Any =
        (pairs as List<*>).filterIsInstance<Pair>().map { pair ->
            manager.buildSection(pair.first as InstanceGroup, pair.second as? List<*> ?: emptyList<Any>(), false,
                com.talrerel.osmose.core.model.configuration.ModelConfiguration.areShadeCategoriesDisplayedInChoosers)
        }
}

/**
 * The search items of a shades chooser: the shades that [configuration] has now on the chosen
 * instances.
 */
internal class PrefetchCompletion(
    private val configuration: Configuration,
    private val manager: ConfigurationManager,
    private val selection: ChooserConfiguration,
) : (List<*>) -> Any? {
    override fun invoke(instances: List<*>): Any? = 
        instances.filterIsInstance<PartInstance>().mapNotNull { configuration.shades()[it] }
}

/** Adds up the shade counts of the sections (see [LongSumReducer]). */
internal object ShadeCountReducer : io.reactivex.rxjava3.functions.BiFunction<Long, Long, Long> {
    override fun apply(total: Long, count: Long): Long = LongSumReducer.INSTANCE.apply(total, count) as Long
}

/** The deferred step of a load (see [DeferredAction]: kind 0 finishes loading the 3D mode). */
internal typealias ContentType = DeferredAction
