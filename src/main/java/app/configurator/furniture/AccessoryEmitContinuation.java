/*
 * Holds the suspended state of a ConfigurationReportCollector.writeReport call; on resume it
 * records the result, flags label and calls writeReport again with this continuation.
 */
package app.configurator.furniture;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;

public final class AccessoryEmitContinuation extends ContinuationImpl {
    public ConfigurationReportCollector savedCollector;

    public Object result;

    public int label;

    public AccessoryEmitContinuation(ConfigurationReportCollector collector, Continuation completion) {
        super(completion);
        this.collector = collector;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Only the sign bit of label is set before re-entry; the lower bits are kept as they were.
        this.label |= Integer.MIN_VALUE;
        return this.collector.writeReport(null, this);
    }

    public final ConfigurationReportCollector collector;
}
