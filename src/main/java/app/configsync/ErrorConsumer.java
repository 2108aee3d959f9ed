/*
 * Consumer adapter that casts each item to Throwable, rejects null, and passes it unchanged to a
 * delegate.
 */
package app.configsync;

import kotlin.jvm.internal.Intrinsics;

public final class ErrorConsumer implements io.reactivex.rxjava3.functions.Consumer {
    
    public final io.reactivex.rxjava3.functions.Consumer delegate;

    public ErrorConsumer(io.reactivex.rxjava3.functions.Consumer delegate) {
        this.delegate = delegate;
    }

    @Override 
    public void accept(Object obj) throws Throwable {
        Throwable throwable = (Throwable) obj;
        // A null throwable stops here, so the delegate never receives null.
        Intrinsics.checkNotNullParameter(throwable, "throwable");
        this.delegate.accept(throwable);
    }
}
