/*
 * Holds the suspended state of ConfigurationReporter.emit; on resume it stores the result, sets
 * the sign bit of label and calls emit again with a null value and this continuation.
 */
package app.configurator.furniture;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;

public final class ThemeEmitContinuation extends ContinuationImpl {
    public Object result;

    public int label;

    public ThemeEmitContinuation(ConfigurationReporter reporter, Continuation completion) {
        super(completion);
        this.reporter = reporter;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.reporter.emit(null, this);
    }

    public final ConfigurationReporter reporter;
}
