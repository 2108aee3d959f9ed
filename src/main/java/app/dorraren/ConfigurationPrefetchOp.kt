/*
 * Builds a prefetch of chooser results for one configuration. It finds the configuration in the
 * controller's store and runs a shade search on the target info when asked. Each chooser target is
 * turned into a transformed target plus loaded details, the two streams are zipped into pairs, and
 * the pair list goes to the manager's prefetch together with a result mapper and a completion
 * callback. The prefetch result is finally mapped with the same shade output.
 */
package app.dorraren

import com.talrerel.osmose.core.model.objects.runtime.search.shades.ShadeSearch
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.core.Single
import java.math.BigDecimal

/**
 * Prefetches the chooser results for the configuration targeted by [chooserConfiguration].
 * Returns null when that configuration isn't loaded.
 */
internal class ConfigurationPrefetchOp(
    private val chooserConfiguration: ChooserConfiguration,
    private val withShadeSearch: Boolean,
    private val manager: ConfigurationManager,
    private val amount: BigDecimal,
) : Function1<ControllerOperation, Single<*>?> {
    override fun invoke(controller: ControllerOperation): Single<*>? {
        // Any timing reset happens before the configuration lookup, so it still takes effect when
        // the method then returns null.
        val tracker = LoadTracking.tracker
        if (com.bumptech.glide.c_2.b) {
            // Restarts the load timings from the database load step.
            tracker.timings.clear()
            tracker.mark(LoadStep.DB_LOAD_START)
        }
        val dataLayer = controller.configurationStore
        val configuration =
            dataLayer.selection.find(
                chooserConfiguration.info.configurationId,
            ) ?: return null
        // When shade search is off, the empty output is passed to the target transform, the detail
        // loader and the final mapper alike.
        val search = if (withShadeSearch) dataLayer.shadeSearch(
            chooserConfiguration.info,
        ).simplifiedOutput() else ShadeSearch.ShadeSearchOutput.empty()
        // targets is used twice below: as the source for the detail loads and as the first input
        // of the zip.
        val targets = ef.e0_2(
            Flowable.fromIterable(chooserConfiguration.targets as Iterable<Any>),
            ShadeTargetTransform(search),
            0,
        ).b()
        // concatMap loads details one target at a time and keeps them in target order. The zip on
        // the next line relies on this to pair the nth target with the nth detail.
        val details = targets.concatMap(TargetDetailLoader(configuration, search, amount))
        // zip stops at the shorter of the two streams. toList then emits all pairs as one list
        // once both streams complete.
        val pairs = Flowable.zip(targets, details, TargetPairZipper).toList()
        // The manager gets the chooser configuration, the pair list mapped by
        // PrefetchResultMapper, and a completion callback holding the configuration.
        return manager.prefetch(
            chooserConfiguration,
            ef.o1_2(2, pairs, PrefetchResultMapper(chooserConfiguration, manager)),
            PrefetchCompletion(configuration, manager, chooserConfiguration),
        ).map(ShadeOutputMapper(search))
    }
}
