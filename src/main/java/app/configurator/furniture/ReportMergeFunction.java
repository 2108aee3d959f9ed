/*
 * Suspend function of two ConfigurationReports that merges the second into the first and returns
 * the first. invoke builds a fresh instance per call holding both reports and runs invokeSuspend
 * at once; there is no suspension point, so the merged report is returned directly.
 */
package app.configurator.furniture;

import com.talrerel.osmose.core.model.objects.runtime.ConfigurationReport;

import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function3;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

public final class ReportMergeFunction extends SuspendLambda implements Function3<Object, Object, Object, Object> {
    public ConfigurationReport report;

    public ConfigurationReport otherReport;

    @Override
    public Object invoke(Object first, Object second, Object completion) {
        ConfigurationReport firstReport = (ConfigurationReport) first;
        ConfigurationReport secondReport = (ConfigurationReport) second;
        Continuation continuation = (Continuation) completion;
        ReportMergeFunction function = new ReportMergeFunction(continuation);
        function.report = firstReport;
        function.otherReport = secondReport;
        return function.invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failure result passed in is rethrown here, before any merge happens.
        kotlin.ResultKt.throwOnFailure(result);
        ConfigurationReport merged = report;
        merged.merge(otherReport);
        return merged;
    }

    public ReportMergeFunction(Continuation completion) {
        // Arity 3 counts the two reports plus the continuation.
        super(3, completion);
    }
}
