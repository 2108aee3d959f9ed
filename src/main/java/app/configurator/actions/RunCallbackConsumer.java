package app.configurator.actions;

import gg.Function0;
import xe.Consumer;
import zf.Intrinsics;

public final class RunCallbackConsumer implements Consumer {
    public final Function0 callback;

    @Override
    public void accept(Object value) {
        // The throwable is not passed on; the callback runs the same way for any error.
        Throwable it = (Throwable) value;
        Intrinsics.l(it, "it");
        callback.invoke();
    }

    public RunCallbackConsumer(Function0 callback) {
        this.callback = callback;
    }
}
