/*
 * Resolves the configuration named in the target info, reads its furniture's assembly id and runs
 * a PublishTask in mode 0 for that id. The items PublishTask emits are gathered into one list,
 * which AssemblyLookupOpMapper turns into the Maybe's value.
 */
package app.dorraren

import io.reactivex.rxjava3.core.BackpressureStrategy
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.core.Maybe
import io.reactivex.rxjava3.schedulers.Schedulers

/**
 * Loads, on the io scheduler, the chooser items of the assembly linked to the configuration of [info].
 */
internal class AssemblyLookupOp(private val info: ConfigTargetInfo) :
        Function1<ControllerOperation, Maybe<*>?> {
    override fun invoke(controller: ControllerOperation): Maybe<*>? {
        // Returns null rather than an empty Maybe when the selection has no configuration with
        // that id, so callers must check for null.
        val configuration =
            controller.configurationStore.selection.find(
                info.configurationId,
            ) ?: return null
        // Furniture without an assembly id also yields null, so a lookup is built only for
        // furniture tied to an assembly.
        val id = configuration.furniture().assemblyId() ?: return null
        // BUFFER holds every emitted item until toList takes it. Because toList waits for
        // completion, a single onError from PublishTask fails the whole Maybe.
        return Flowable.create(PublishTask(info, 0, id.toLong()), BackpressureStrategy.BUFFER).subscribeOn(
            Schedulers.io(),
        )
            .toList()
            .map(AssemblyLookupOpMapper(info))
            .toMaybe()
    }
}
