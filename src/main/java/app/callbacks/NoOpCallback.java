package app.callbacks;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/** A callback that does nothing with what it is given. */
public final class NoOpCallback implements Function1<Object, Unit> {
    @Override
    public Unit invoke(final Object value) {
        return Unit.INSTANCE;
    }
}
