/*
 * Predicate whose test runs ModularAccessoryFilter.INSTANCE on the value and unboxes the answer.
 */
package app.configuration.flow;

import java.util.function.Predicate;

/** Wraps the FilterFunction instance as a Predicate. */
public final class InvokingPredicate implements Predicate<Object> {

  public final kotlin.jvm.functions.Function1 function;

  public InvokingPredicate() {
    this.function = ModularAccessoryFilter.INSTANCE;
  }

  @Override
  public final boolean test(Object t) {
    // A null or non-Boolean result makes the cast or the unboxing throw.
    return (Boolean) this.function.invoke(t);
  }
}
