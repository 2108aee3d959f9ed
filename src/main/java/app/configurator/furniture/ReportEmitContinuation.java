/*
 * Suspended state for FilterCollector.emit; on resume it records the result, sets the sign bit of
 * label and calls emit again with a null value and itself.
 */
package app.configurator.furniture;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;

public final class ReportEmitContinuation extends ContinuationImpl {
    public Object result;

    public int label;

    public ReportEmitContinuation(FilterCollector emitter, Continuation completion) {
        super(completion);
        this.emitter = emitter;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        label |= Integer.MIN_VALUE;
        return emitter.emit(null, this);
    }

    public final FilterCollector emitter;
}
