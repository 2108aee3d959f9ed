/*
 * Continuation that stores its resume result and re-enters KeyEvent2.process with itself as the
 * continuation.
 */
package app.configsync;

import app.events.KeyEvent2;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ConfigurationResumeContinuation extends ContinuationImpl {
    
    public Object result;
    
    public int label;
    public final KeyEvent2 this$0;
    
    public ConfigurationResumeContinuation(KeyEvent2 keyEvent, Continuation continuation) {
        super(continuation);
        this.this$0 = keyEvent;
    }

    @Override 
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Sets the sign bit and keeps the low bits; a label of 1 becomes -2147483647.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.process(null, this);
    }
}
