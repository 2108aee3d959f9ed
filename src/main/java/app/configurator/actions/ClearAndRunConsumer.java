/*
 * Empties the list it was given and then runs the callback, after checking that the emitted value
 * is non-null; the value itself is otherwise ignored.
 */
package app.configurator.actions;

import kotlin.jvm.functions.Function0;
import io.reactivex.rxjava3.functions.Consumer;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class ClearAndRunConsumer implements Consumer {
    public final List list;
    public final Function0 callback;

    @Override
    public final void accept(Object value) {
        Intrinsics.checkNotNullParameter(value, "it");
        // The list is cleared first, so the callback always sees it empty.
        list.clear();
        callback.invoke();
    }

    public ClearAndRunConsumer(List list, Function0 callback) {
        this.list = list;
        this.callback = callback;
    }
}
