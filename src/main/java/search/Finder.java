package search;

import app.functions.Predicate;
import app.sequence.Sequences;

/** Searches iterables. */
public final class Finder {
  private Finder() {
  }

  /** The first element that predicate accepts, or null. */
  public static Object findFirst(final Predicate predicate, final Iterable source) {
    return Sequences.find(predicate, source);
  }
}
