/*
 * Continuation for ServiceCalls.sendGetRequest: each resume records the result, sets label's sign
 * bit and re-enters sendGetRequest with null arguments and itself.
 */
package app.configsync;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ProjectSyncContinuation extends ContinuationImpl {
    
    public Object L$0;
    
    public kotlin.jvm.functions.Function3 L$1;
    
    public Object result;
    
    public int label;
    public final ServiceCalls this$0;
    
    public ProjectSyncContinuation(ServiceCalls serviceCalls, Continuation continuation) {
        super(continuation);
        this.this$0 = serviceCalls;
    }

    @Override 
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Low bits survive the OR, so label 3 becomes -2147483645.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.sendGetRequest(null, null, null, this);
    }
}
