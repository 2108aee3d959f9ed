/*
 * Adapts several flow steps into one FlowCollector class and chooses the step by the integer kind.
 * The three untyped fields hold different objects for each kind, and emit casts them only when a
 * value arrives. Kind 0 opens a capture and runs its error and completion callbacks. Kind 1 turns
 * a model and accessory pair into a configuration with default parts. Kind 2 filters out values
 * whose key repeats. Kind 3 is built only by the second constructor and forwards each value to a
 * downstream collector inside a given coroutine context.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package app.capture

import app.configuration.ConfigurationScope
import app.generator.ModelComparator
import com.talrerel.osmose.core.model.configuration.ModelConfiguration
import com.talrerel.osmose.core.model.enums.enums_3d.ConfigurationPartType
import com.talrerel.osmose.core.model.interfaces.Modelable
import com.talrerel.osmose.core.model.interfaces.Modifiable
import com.talrerel.osmose.core.model.interfaces.parts.PartInstance
import com.talrerel.osmose.core.model.objects.runtime.Configuration
import com.talrerel.osmose.core.model.objects.runtime.environments.captures.UserCapture
import com.talrerel.osmose.core.model.objects.server.Accessory
import com.talrerel.osmose.core.model.objects.server.BasePart
import com.talrerel.osmose.core.model.objects.server.Shade
import com.talrerel.osmose.core.model.utils.parts.PartsUtils
import java.io.Serializable
import kotlin.coroutines.CoroutineContext
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.DistinctFlowImpl
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.internal.NULL
import kotlinx.coroutines.flow.internal.withContextUndispatched
import kotlinx.coroutines.internal.threadContextElements

/**
 * Collector whose behaviour is chosen by [kind]:
 * 0 opens each emitted capture, 1 rebuilds a configuration from a model and accessory pair,
 * 2 emits only values whose key changed, any other kind emits in another context.
 */
class CaptureFlowCollector : FlowCollector<Any?> {
    private val kind: Int
    /**
     * The meaning of first, second and third depends on kind. For kind 0 they are an optional
     * error callback, an optional completion callback and the CaptureCoordinator. For kind 1 they
     * are the downstream collector, the base Configuration and the ConfigurationScope. For kind 2
     * they are the DistinctFlowImpl, the holder of the previous key and the downstream collector.
     * For kind 3 they are the emit context, its thread context elements and the emit block.
     */
    private val first: Any?
    private val second: Any?
    private val third: Any?

    constructor(kind: Int, first: Any?, second: Any?, third: Any?) {
        // The values are stored without checks. An argument of the wrong type for its kind only
        // fails with a ClassCastException when the first value is emitted.
        this.kind = kind
        this.first = first
        this.second = second
        this.third = third
    }

    constructor(downstream: FlowCollector<Any?>, emitContext: CoroutineContext) {
        // The kind is fixed to 3, so emit always takes the else branch for collectors built this
        // way.
        kind = 3
        first = emitContext
        // The thread context elements are computed once here instead of on every emission. This
        // also keeps second non-null, which the else branch relies on through its !! operator.
        second = threadContextElements(emitContext)
        val emitRef: suspend (Any?) -> Unit = { downstream.emit(it) }
        third = emitRef
    }

    override suspend fun emit(value: Any?) {
        when (kind) {
            0 -> {
                // Any Throwable thrown by the cast or by openCapture goes to the error callback,
                // if one was given. The completion callback runs in every case, after success or
                // failure.
                try {
                    val capture = value as UserCapture
                    val coordinator = third as CaptureCoordinator
                    coordinator.openCapture(capture, ClearStateRunnable(coordinator))
                } catch (e: Throwable) {
                    (first as ((Throwable) -> Unit)?)?.invoke(e)
                } finally {
                    (second as (() -> Unit)?)?.invoke()
                }
            }
            1 -> {
                val collector = first as FlowCollector<Configuration>
                val pair = value as Pair<*, *>
                val generatorModel: Modelable = pair.first as Modifiable
                val accessory = pair.second as Accessory
                // The step works on a copy of the stored configuration and emits that copy, so
                // each pair received starts again from the stored configuration.
                val configuration = (second as Configuration).copy()
                val currentModels = configuration.structure().models()
                // The models are sorted first and the generator's first "anchor" model is added
                // afterwards, so the anchor always ends up last. If the generator has no anchor
                // model, nothing is added.
                currentModels.sortWith(ModelComparator())
                generatorModel.models("anchor")
                    .firstOrNull()?.let { anchor -> currentModels.add(anchor) }
                // A new part instance is built for the accessory that keeps its original location
                // targets and compatibility.
                val actualAccessory = accessory.copy(
                    PartInstance.from(
                        null,
                        PartInstance.PartLocation(
                            1L,
                            -1L,
                            accessory.relationship().location().targets,
                        ),
                        accessory.relationship().compatibility(),
                    ),
                )
                configuration.run {
                    // Existing accessories and shades are cleared before the new accessory is
                    // stored, so the only accessory left is actualAccessory.
                    clearAccessories()
                    clearShades()
                    storeDisplayedPart(actualAccessory, true)
                }
                val context = third as ConfigurationScope
                context.run {
                    val includeShades = settings.includeShades
                    // Default parts are only looked up when at least one of the two flags is set.
                    // The configuration is emitted either way.
                    if (includeAccessories || includeShades) {
                        PartsUtils.defaultPartsOnAccessoryLoad(
                            configuration,
                            catalog,
                            actualAccessory,
                            null,
                            emptyList(),
                            false,
                            ModelConfiguration.isApproximativeAccessoryMatchingEnabled,
                        ).forEach { part ->
                            if (includeAccessories && part.partType() == ConfigurationPartType.accessory) {
                                configuration.storeDisplayedPart(part as Accessory, true)
                            }
                            // A default shade is added only if its parent instance id resolves to
                            // a modifiable in this configuration. Shades whose parent is missing
                            // are dropped.
                            if (includeShades &&
                                part.partType() == ConfigurationPartType.shade &&
                                configuration.modifiableForInstanceId(
                                    part.relationship().location().parentId,
                                    false,
                                ) != null
                            ) {
                                configuration.storeDisplayedPart(part as Shade, true)
                            }
                        }
                    }
                }
                collector.emit(configuration)
            }
            2 -> {
                val distinct = first as DistinctFlowImpl<Any?>
                val key = (distinct.keySelector as (Any?) -> Any?)(value)
                val previousKey = second as Ref.ObjectRef<Any?>
                val previous = previousKey.element
                // NULL marks that no value has been seen yet, so the first value always passes.
                // After that, a value passes only when areEquivalent says its key differs from the
                // previous one. For example, keys 1, 1, 2 emit the first and third values.
                if (previous === NULL || !(distinct.areEquivalent as (Any?, Any?) -> Boolean)(previous, key)) {
                    // The key is stored before emitting downstream, so it is already recorded even
                    // if the downstream emit throws.
                    previousKey.element = key
                    (third as FlowCollector<Any?>).emit(value)
                }
            }
            else -> withContextUndispatched(
                first as CoroutineContext,
                value,
                second!!,
                third as suspend (Any?) -> Unit,
            )
        }
    }

}
