/*
 * RxJava Consumer that casts each item to Throwable and hands it to the stored Function1; a null
 * item fails the null check first.
 */
package app.ui;

import kotlin.jvm.functions.Function1;
import io.reactivex.rxjava3.functions.Consumer;
import kotlin.jvm.internal.Intrinsics;

public final class ThrowableHandler implements Consumer {
    public final Function1 callback;

    public ThrowableHandler(Function1 function1) {
        this.callback = function1;
    }

    @Override
    public void accept(Object obj) {
        Intrinsics.checkNotNullParameter((Throwable) obj, "it");
        this.callback.invoke((Throwable) obj);
    }
}
