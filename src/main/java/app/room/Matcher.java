package app.room;

import app.functions.Predicate;

/** A test on one object of the scene, under the name the matching code uses; it is a predicate too. */
public interface Matcher extends Predicate {
  boolean matches(Object input);

  @Override
  default boolean test(final Object input) {
    return matches(input);
  }
}
