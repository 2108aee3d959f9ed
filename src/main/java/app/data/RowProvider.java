package app.data;

import kotlin.jvm.functions.Function0;

/**
 * Makes the row buffer of a cursor wrapper: one cell per column the wrapper reads.
 */
final class RowProvider implements Function0<Object[]> {
    private final CursorWrapper wrapper;

    RowProvider(CursorWrapper wrapper) {
        this.wrapper = wrapper;
    }

    @Override
    public Object[] invoke() {
        return new Object[wrapper.getCount()];
    }
}
