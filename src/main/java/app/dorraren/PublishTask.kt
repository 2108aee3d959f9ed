/*
 * Serves one payload in three roles, and the role decides its type. As a Flowable source, mode 0
 * reads the payload as a ConfigTargetInfo and emits chooser items for the accessory or structure
 * locations it can override, while any other mode reads it as a CatalogCache and emits the catalog
 * with the given id. call adds the id to a ConfigurationSelection's pending ids, and test matches
 * a NodeList using the payload as a String. Each entry point casts payload to its own type, so
 * using a task in a role its payload does not fit fails with ClassCastException.
 */
package app.dorraren

import com.talrerel.osmose.core.model.configuration.ModelConfiguration
import com.talrerel.osmose.core.model.interfaces.Modifiable
import com.talrerel.osmose.core.model.interfaces.parts.PartInstance
import com.talrerel.osmose.core.model.objects.server.AssemblyLocation
import com.talrerel.osmose.core.model.objects.server.Catalog
import io.reactivex.rxjava3.core.FlowableEmitter
import io.reactivex.rxjava3.core.FlowableOnSubscribe
import java.util.ArrayList
import app.errors.CatalogNotFoundException
import app.configuration.selection.ConfigurationSelection
import org.w3c.dom.NodeList

/**
 * id goes to PartCompatibility in mode 0, to loadCatalog in other modes, into pendingIds for call,
 * and to matchesFilter for test.
 */
internal class PublishTask(
    private val payload: Any,
    private val mode: Int,
    private val id: Long,
) : FlowableOnSubscribe<Any>, ActionCallable, Predicate<Any> {

    /**
     * Works only when payload is a ConfigurationSelection and throws ClassCastException otherwise.
     */
    override fun call() {
        (payload as ConfigurationSelection).pendingIds.add(id)
    }

    /**
     * Runs synchronously on the subscribing thread and emits every item before returning. Each
     * branch completes only if the subscriber has not cancelled, and routes any Exception to
     * onError.
     */
    override fun subscribe(emitter: FlowableEmitter<Any>) {
        // Only 0 selects the target branch; every other value, including negatives, loads a
        // catalog.
        when (mode) {
            0 -> {
                // Smart-casts payload to ConfigTargetInfo for the rest of this branch; any other
                // payload type throws ClassCastException at this point.
                payload as ConfigTargetInfo
                val type = payload.targetType
                try {
                    when (type) {
                        // Accessories and structures share one path and both query targets of type
                        // ACCESSORIES. Any other target type throws IllegalArgumentException,
                        // which the catch turns into onError.
                        ItemKind.ACCESSORY, ItemKind.STRUCTURE -> {
                            // The overridable targets are copied into a mutable list so they can
                            // be sorted in place below.
                            val targetList = ArrayList<AssemblyLocation>()
                            targetList.addAll(
                                (payload.targetObject as Modifiable).overridableTargets(
                                    Modifiable.ModifiableType.ACCESSORIES,
                                    *payload.targetNames().toTypedArray(),
                                ),
                            )
                            // The filter is built before sorting and is later indexed by each
                            // location's id. The result is cast to a nullable PartTarget, and
                            // listOfNotNull leaves the part's target list empty when no entry
                            // exists.
                            val filter = AssemblyLocation.filterOverridableTargets(targetList, payload.targetFilteredLocations)
                            // Natural AssemblyLocation order fixes the order of emitted items and,
                            // when sections are enabled, the index each item gets.
                            targetList.sort()
                            // With sections enabled, each location becomes its own chooser item;
                            // otherwise one item groups a part instance for every location.
                            if (ModelConfiguration.areAccessorySectionsEnabled) {
                                run {
                                    // i numbers emitted items from 0, so three locations get
                                    // indices 0, 1 and 2. A cancel stops the loop before later
                                    // indices are used.
                                    var i = 0L
                                    for (assemblyLocation in targetList) {
                                        // Checked before each item, so a cancelled subscriber
                                        // stops further part instances from being built.
                                        if (emitter.isCancelled) {
                                            break
                                        }
                                        // Each part sits one level below the target: a target at
                                        // depth 2 yields parts at depth 3 under the same parent
                                        // path. Compatibility pairs this task's id with the
                                        // location id.
                                        val partInstance = PartInstance.from(
                                            null,
                                            PartInstance.PartLocation(
                                                (payload as ConfigTargetInfo).depth + 1L,
                                                (payload as ConfigTargetInfo).parentPath,
                                                listOfNotNull(filter[assemblyLocation.id()] as PartInstance.PartTarget?),
                                            ),
                                            PartInstance.PartCompatibility(id, assemblyLocation.id()),
                                        )
                                        // Each item carries its running index, a single part
                                        // instance and its own location, plus the same three false
                                        // flags and a null last argument.
                                        emitter.onNext(
                                            ChooserItemFactory.create(
                                                i,
                                                partInstance,
                                                assemblyLocation,
                                                false,
                                                false,
                                                false,
                                                null,
                                            ),
                                        )
                                        i++
                                    }
                                }
                            } else {
                                // The first sorted location stands for the whole group. An empty
                                // list emits nothing, and the branch then just completes.
                                val assemblyTarget = targetList.firstOrNull() as AssemblyLocation?
                                if (assemblyTarget != null) {
                                    // Builds one part instance per location in sorted order, with
                                    // the same depth, parent path and target lookup as the
                                    // sectioned branch; no cancel check runs inside this loop.
                                    val partInstanceList = ArrayList<PartInstance>()
                                    for (assemblyLocation in targetList) {
                                        partInstanceList.add(
                                            PartInstance.from(
                                                null,
                                                PartInstance.PartLocation(
                                                    payload.depth + 1L,
                                                    payload.parentPath,
                                                    listOfNotNull(filter[assemblyLocation.id()] as PartInstance.PartTarget?),
                                                ),
                                                PartInstance.PartCompatibility(id, assemblyLocation.id()),
                                            ),
                                        )
                                    }
                                    // Emits exactly one item with index 0 that holds the whole
                                    // list and the first location; for example, three locations
                                    // give one item with three part instances.
                                    emitter.onNext(
                                        ChooserItemFactory.create(
                                            0L,
                                            partInstanceList,
                                            assemblyTarget,
                                            false,
                                            false,
                                            false,
                                            null,
                                        ),
                                    )
                                }
                            }
                            // Both branches reach this check, including the empty-list case, and
                            // completion is signalled only when the subscriber has not cancelled.
                            if (!emitter.isCancelled) {
                                emitter.onComplete()
                            }
                        }

                        else -> throw IllegalArgumentException("Unsuported target type : $type")
                    }
                } catch (e: Exception) {
                    // Any Exception from the target query, the filter, item creation or the
                    // unsupported-type throw becomes an onError signal; Throwables that are not
                    // Exceptions are not caught here.
                    emitter.onError(e)
                }
            }

            else -> {
                // In any other mode payload must be a CatalogCache; as in mode 0, the cast runs
                // before the try.
                payload as CatalogCache
                try {
                    // A missing catalog is not an error: CatalogNotFoundException becomes null and
                    // the stream completes empty. Other exceptions from loadCatalog reach onError
                    // below.
                    val catalog: Catalog? = try {
                        payload.loadCatalog(id)
                    } catch (ignored: CatalogNotFoundException) {
                        null
                    }
                    // The catalog is emitted at most once and never after a cancel.
                    if (catalog != null && !emitter.isCancelled) {
                        emitter.onNext(catalog)
                    }
                    // Completion is sent whether or not a catalog was found, unless the subscriber
                    // has cancelled.
                    if (!emitter.isCancelled) {
                        emitter.onComplete()
                    }
                } catch (e: Exception) {
                    emitter.onError(e)
                }
            }
        }
    }

    /**
     * Acts as a predicate: payload must be a String and the tested value a NodeList, and both go
     * to matchesFilter with id; either wrong type throws ClassCastException.
     */
    override fun test(nodeList: Any): Boolean {
        return matchesFilter(id, payload as String, nodeList as NodeList)
    }
}
