/*
 * Continuation for ServiceCalls.handleResponse: on resume it stores the result, sets the sign bit
 * of label and calls handleResponse again with null arguments and itself.
 */
package app.configsync;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ProjectLoadContinuation extends ContinuationImpl {
    
    public Object L$0;
    
    public Object L$1;
    
    public kotlinx.serialization.json.Json.Default L$2;
    
    public boolean Z$0;
    
    public Object result;
    
    public int label;
    public final ServiceCalls this$0;
    
    public ProjectLoadContinuation(ServiceCalls serviceCalls, Continuation continuation) {
        super(continuation);
        this.this$0 = serviceCalls;
    }

    @Override 
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Example: label 2 becomes -2147483646.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.handleResponse(null, null, this);
    }
}
