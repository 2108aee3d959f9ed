package editor.flow;

import app.configurator.furniture.FlowMapper;

import bg.c_2;

import zf.e;

public final class EmitContinuationB extends c_2 {
    public Object result;
    public int label;
    public final FlowMapper collector;

    public EmitContinuationB(FlowMapper collector, e continuation) {
        super(continuation);
        this.collector = collector;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the top bit of label marks this object as resumed, so emit continues from its
        // saved label.
        this.label |= Integer.MIN_VALUE;
        return this.collector.emit(null, this);
    }
}
