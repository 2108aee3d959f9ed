/*
 * Wraps an upstream Flow and collects it through a FilterCollector that forwards to the downstream
 * collector. caseIndex 0 casts transform to ConfigurationService, any other value casts it to
 * FurnitureFilter, and that object goes to the FilterCollector built with index 0 or 1.
 */
package app.configurator.furniture;

import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;
import kotlin.Unit;

public final class MappingFlow implements Flow {
    public final int caseIndex;

    @Override
    public final Object collect(FlowCollector collector, Continuation completion) {
        Object unit = Unit.INSTANCE;
        switch(caseIndex) {
            case 0: {
                Object result = upstream.collect(new FilterCollector(0, collector, (ConfigurationService) transform), completion);
                return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : unit;
            }
            default: {
                Object result = upstream.collect(new FilterCollector(1, collector, (FurnitureFilter) transform), completion);
                return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : unit;
            }
        }
    }

    public MappingFlow(Flow upstream, Object transform, int caseIndex) {
        this.caseIndex = caseIndex;
        this.upstream = upstream;
        this.transform = transform;
    }

    public final Flow upstream;
    /**
     * Its type must match caseIndex: a non-null transform of the other type makes the cast in
     * collect throw ClassCastException.
     */
    public final Object transform;
}
