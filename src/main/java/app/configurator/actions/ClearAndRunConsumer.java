package app.configurator.actions;

import gg.Function0;
import xe.Consumer;
import zf.Intrinsics;

import java.util.List;

public final class ClearAndRunConsumer implements Consumer {
    public final List list;
    public final Function0 callback;

    @Override
    public final void accept(Object value) {
        Intrinsics.l(value, "it");
        // The list is emptied before the callback runs, so the callback always sees it empty.
        list.clear();
        callback.invoke();
    }

    public ClearAndRunConsumer(List list, Function0 callback) {
        this.list = list;
        this.callback = callback;
    }
}
