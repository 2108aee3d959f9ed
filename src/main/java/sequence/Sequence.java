package sequence;

import app.functions.Combiner;
import app.functions.Mapper;
import app.functions.Predicate;

/**
 * The operations of a lazy sequence, for classes that are walked as sequences but extend something
 * else; {@link app.sequence.Sequence} implements it.
 */
public interface Sequence extends Iterable {
  /** The first element that predicate accepts, or null. */
  Object first(Predicate predicate);

  boolean any(Predicate predicate);

  boolean contains(Object value);

  /** The elements that predicate accepts, read lazily. */
  Sequence filter(Predicate predicate);

  /** Each element mapped, read lazily. */
  Sequence map(Mapper mapper);

  /** Folds the elements into initial, in order. */
  Object reduce(Combiner combiner, Object initial);
}
