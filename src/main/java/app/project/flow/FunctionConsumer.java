/*
 * Lets a Kotlin one-argument function be passed where RxJava expects a Consumer; each value is
 * forwarded and the function's result is discarded.
 */
package app.project.flow;

import kotlin.jvm.functions.Function1;

/**
 * Adapts a Kotlin function to a consumer.
 */
public final class FunctionConsumer implements io.reactivex.rxjava3.functions.Consumer {
  public final Function1 function;

  public FunctionConsumer(
      Function1 function) {
    this.function = function;
  }

  @Override
  public final void accept(Object it) {
    this.function.invoke(it);
  }
}
