/*
 * Predicate that invokes the wrapped one-argument function on the tested value and unboxes its
 * Boolean answer.
 */
package app.configuration.flow;

import java.util.function.Predicate;

/**
 * Wraps a one-argument function as a Predicate; every kind invokes the function the same way.
 */
public final class TaggedPredicate implements Predicate<Object> {
  public final int kind;
  public final kotlin.jvm.functions.Function1 function;

  public TaggedPredicate(int kind, kotlin.jvm.functions.Function1 function) {
    this.kind = kind;
    this.function = function;
  }

  @Override
  public final boolean test(Object t) {
    // kind picks a branch, but both branches do the same thing, so the result depends only on
    // function and t; a null or non-Boolean answer throws.
    switch (kind) {
      case 0:
        {
          final kotlin.jvm.functions.Function1 tmp0 = this.function;
          return (Boolean) tmp0.invoke(t);
        }
      default:
        {
          final kotlin.jvm.functions.Function1 tmp0 = this.function;
          return (Boolean) tmp0.invoke(t);
        }
    }
  }
}
