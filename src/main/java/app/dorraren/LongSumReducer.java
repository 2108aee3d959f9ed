/*
 * Stateless shared reducer that adds two numbers as longs; for example, 3 and 4 give 7, and a sum
 * past Long.MAX_VALUE wraps around.
 */
package app.dorraren;

import io.reactivex.rxjava3.functions.BiFunction;

public final class LongSumReducer implements BiFunction {
  public static final LongSumReducer INSTANCE = new LongSumReducer();
  
  @Override
  public Object apply(Object paramObject1, Object paramObject2) {
    long l = ((Number)paramObject1).longValue();
    return Long.valueOf(((Number)paramObject2).longValue() + l);
  }
}
