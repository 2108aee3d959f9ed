/*
 * RxJava BiFunction that adds two Numbers as longs and returns the boxed sum; an overflow wraps
 * around as long arithmetic does.
 */
package app.api;

public final class LongSum implements io.reactivex.rxjava3.functions.BiFunction {

    public static final LongSum INSTANCE = new LongSum();

    @Override
    public Object apply(final Object accumulator, final Object current) {
        final long accumulatorValue = ((Number) accumulator).longValue();
        return ((Number) current).longValue() + accumulatorValue;
    }
}
