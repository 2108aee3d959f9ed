/*
 * Holds the suspended state of QuoteRequester.requestQuote, keeping a list across a suspension;
 * invokeSuspend stores the resumed value, sets the sign bit of label and calls requestQuote again
 * with null arguments and this object.
 */
package app.quote;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import kotlin.coroutines.Continuation;

import java.util.List;

public final class QuoteListContinuation extends ContinuationImpl {
    public List list;
    public Object result;
    public int label;
    public final QuoteRequester requester;

    public QuoteListContinuation(QuoteRequester quoteRequester, Continuation continuation) {
        super(continuation);
        this.requester = quoteRequester;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.requester.requestQuote(null, null, this);
    }
}
