/*
 * Resumes a suspended FlowMapper.emit. invokeSuspend records the result, marks label as resuming
 * by setting its sign bit, and calls emit again with this continuation so the call can continue
 * where it stopped.
 */
package editor.flow;

import app.configurator.furniture.FlowMapper;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import kotlin.coroutines.Continuation;

public final class EmitContinuationC extends ContinuationImpl {
    public Object result;
    public int label;
    public final FlowMapper collector;

    public EmitContinuationC(FlowMapper collector, Continuation continuation) {
        super(continuation);
        this.collector = collector;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.collector.emit(null, this);
    }
}
