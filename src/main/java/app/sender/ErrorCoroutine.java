/*
 * A coroutine body that passes a stored failure to QuoteSender.handleQuoteFailure together with
 * the send mode it was created with. create copies the captured sender, mode and error into a new
 * instance bound to the given continuation. invoke builds such an instance and runs its body at
 * once. The body never suspends.
 */
package app.sender;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function2;

import kotlin.Unit;

import kotlinx.coroutines.CoroutineScope;

import kotlin.coroutines.Continuation;

public final class ErrorCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final QuoteSender quoteSender;
    public final SendMode mode;
    public final Throwable error;

    public ErrorCoroutine(QuoteSender quoteSender, SendMode sendMode, Throwable throwable, Continuation continuation) {
        super(2, continuation);
        this.quoteSender = quoteSender;
        this.mode = sendMode;
        this.error = throwable;
    }

    @Override
    public final Continuation create(Object object, Continuation continuation) {
        SendMode sendMode = this.mode;
        Throwable throwable = this.error;
        return new ErrorCoroutine(this.quoteSender, sendMode, throwable, continuation);
    }

    @Override
    public Object invoke(Object object, Object object2) {
        ErrorCoroutine errorCoroutine = (ErrorCoroutine) this.create((CoroutineScope) object, (Continuation) object2);
        Unit unit = Unit.INSTANCE;
        // The body's own return value is discarded, so invoke always returns Unit.
        errorCoroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object object) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // If the resume value is a failure result, throwOnFailure rethrows it, and
        // handleQuoteFailure is then never called.
        kotlin.ResultKt.throwOnFailure(object);
        SendMode sendMode = this.mode;
        Throwable throwable = this.error;
        QuoteSender.handleQuoteFailure(this.quoteSender, sendMode, throwable);
        return Unit.INSTANCE;
    }
}
