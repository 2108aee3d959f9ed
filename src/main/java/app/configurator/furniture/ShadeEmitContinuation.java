/*
 * Holds the suspended state of FilterCollector.emit; resuming stores the result, sets the sign bit
 * of label and re-enters emit with a null value and this continuation.
 */
package app.configurator.furniture;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;

public final class ShadeEmitContinuation extends ContinuationImpl {
    public Object result;

    public int label;

    public ShadeEmitContinuation(FilterCollector emitter, Continuation completion) {
        super(completion);
        this.emitter = emitter;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.emitter.emit(null, this);
    }

    public final FilterCollector emitter;
}
