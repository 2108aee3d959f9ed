/*
 * Wraps an upstream Flow and, when collected, collects that upstream through a collector chosen by
 * caseIndex, passing the downstream collector along. Values 0 to 4 select a FlowMapper built with
 * the same index; any other value selects zi.c0_2. Each branch returns the upstream's
 * COROUTINE_SUSPENDED marker unchanged, and otherwise Unit once upstream collection has ended.
 */
package app.configurator.furniture;

import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;
import kotlin.Unit;

public final class ChunkedFlow implements Flow {
    @Override
    public final Object collect(FlowCollector collector, Continuation completion) {
        Object unit = Unit.INSTANCE;
        switch(caseIndex) {
            case 0: {
                Object result = upstream.collect(new FlowMapper(0, collector), completion);
                // Passing COROUTINE_SUSPENDED through is what lets the caller suspend; returning
                // Unit in its place would report completion before collection ended.
                return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : unit;
            }
            case 1: {
                Object result = upstream.collect(new FlowMapper(1, collector), completion);
                return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : unit;
            }
            case 2: {
                Object result = upstream.collect(new FlowMapper(2, collector), completion);
                return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : unit;
            }
            case 3: {
                Object result = upstream.collect(new FlowMapper(3, collector), completion);
                return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : unit;
            }
            case 4: {
                Object result = upstream.collect(new FlowMapper(4, collector), completion);
                return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : unit;
            }
            default: {
                Object result = upstream.collect(new zi.c0_2(collector), completion);
                return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : unit;
            }
        }
    }

    public ChunkedFlow(Flow upstream, int caseIndex) {
        this.caseIndex = caseIndex;
        this.upstream = upstream;
    }

    /**
     * Fixed at construction; any value outside 0 to 4, negatives included, takes the default
     * branch.
     */
    public final int caseIndex;

    public final Flow upstream;
}
