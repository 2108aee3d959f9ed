package app.configsync;

import kotlin.jvm.internal.Intrinsics;

/**
 * Forwards a non-null Throwable unchanged to the delegate.
 */
public final class ErrorConsumer implements xe.f_2 {
    
    public final xe.f_2 delegate;

    public ErrorConsumer(xe.f_2 delegate) {
        this.delegate = delegate;
    }

    @Override 
    public void accept(Object obj) {
        Throwable throwable = (Throwable) obj;
        Intrinsics.checkNotNullParameter(throwable, "throwable");
        this.delegate.accept(throwable);
    }
}
