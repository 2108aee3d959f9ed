/*
 * Handles an error by checking that the emitted Throwable is non-null and then running the
 * callback, without passing the error on, so the callback cannot tell which failure occurred.
 */
package app.configurator.actions;

import kotlin.jvm.functions.Function0;
import io.reactivex.rxjava3.functions.Consumer;
import kotlin.jvm.internal.Intrinsics;

public final class RunCallbackConsumer implements Consumer {
    public final Function0 callback;

    @Override
    public void accept(Object value) {
        Throwable it = (Throwable) value;
        Intrinsics.checkNotNullParameter(it, "it");
        callback.invoke();
    }

    public RunCallbackConsumer(Function0 callback) {
        this.callback = callback;
    }
}
