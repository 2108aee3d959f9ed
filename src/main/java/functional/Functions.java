package functional;

import app.functions.Mapper;

/** Applies function objects. */
public final class Functions {
  private Functions() {
  }

  /** What function gives for input. */
  public static Object apply(final Mapper function, final Object input) {
    return function.apply(input);
  }
}
