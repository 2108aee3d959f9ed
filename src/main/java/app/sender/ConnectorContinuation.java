/*
 * Holds the suspended state of QuoteSender.sendQuote between resumptions: the connector, the last
 * result and a state label. On resume it stores the result, sets the label's sign bit and calls
 * sendQuote again, passing itself as the continuation.
 */
package app.sender;

import app.cart.CartProcessManager;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import kotlin.coroutines.Continuation;

public final class ConnectorContinuation extends ContinuationImpl {
    public CartProcessManager connector;
    public Object result;
    public int label;
    public final QuoteSender quoteSender;

    public ConnectorContinuation(QuoteSender quoteSender, Continuation continuation) {
        super(continuation);
        this.quoteSender = quoteSender;
    }

    @Override
    public final Object invokeSuspend(Object object) {
        this.result = object;
        this.label |= Integer.MIN_VALUE;
        return QuoteSender.sendQuote(this.quoteSender, null, this);
    }
}
