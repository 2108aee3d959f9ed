package app.ui;

import functions.Function1;
import reactive.Consumer;
import runtime.Intrinsics;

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
